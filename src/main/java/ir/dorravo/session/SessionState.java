/*
 * Keeps the current session in volatile fields so readers on any thread see the last start.
 * Callbacks may be registered while a notification is running.
 */
package ir.dorravo.session;

import ir.dorravo.analytics.SessionIdCallback;
import ir.dorravo.analytics.SessionNumberCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A session's state: notStarted is true while no session has started, id is the current id, number() its
 * number; idCallbacks and numberCallbacks are told each new id and number.
 */
public final class SessionState {
    public volatile boolean notStarted = true;
    public volatile String id;
    /**
     * 0 until the first start, so the first session is numbered 1.
     */
    private volatile int number;
    public final List<SessionIdCallback> idCallbacks = new CopyOnWriteArrayList<>();
    public final List<SessionNumberCallback> numberCallbacks = new CopyOnWriteArrayList<>();

    public int number() {
        return number;
    }

    /** Starts the next session under id, numbered one more than the last, and tells the listeners. */
    public void start(String id) {
        int next;
        // Id, number and flag change together under the lock, so two concurrent starts always get
        // distinct numbers.
        synchronized (this) {
            this.id = id;
            next = ++number;
            notStarted = false;
        }
        // Listeners run outside the lock, each given this start's values. The copy-on-write lists
        // can be iterated while callbacks are added.
        for (SessionIdCallback listener : idCallbacks) {
            listener.a(id);
        }
        for (SessionNumberCallback listener : numberCallbacks) {
            listener.a(next);
        }
    }
}
