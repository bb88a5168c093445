/*
 * Delivers each emitted value on the emitting thread to every subscriber in subscription order,
 * and keeps it for subscribers that come later.
 */
package async;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A stream of values: each emitted value reaches every listener, and the last one is kept. */
public class Relay {
    /**
     * A copy-on-write list lets a listener subscribe while an emit is looping, without a
     * ConcurrentModificationException; the running loop does not see the new listener.
     */
    private final List<Function1> listeners = new CopyOnWriteArrayList<>();
    private volatile Object value;

    public void subscribe(Function1 listener) {
        listeners.add(listener);
    }

    public void emit(Object event) {
        value = event;
        for (Function1 listener : listeners) {
            listener.invoke(event);
        }
    }

    /** Subscribes and, when a value was already emitted, hands it over at once. */
    public void subscribeAndReplay(Function1 listener) {
        subscribe(listener);
        Object current = value;
        // A null value, including one emitted on purpose, is never replayed.
        if (current != null) {
            listener.invoke(current);
        }
    }

    /** The last value emitted, or null. */
    public Object getValue() {
        return value;
    }
}
