// Stand-in for the bundled UI library's listener registry (outside code), written from its callers.
package callbacks;

import events.EventListenerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps registered listeners and sends each dispatched event to all of them, in order. */
public class CallbackRegistry {
    private final CopyOnWriteArrayList<EventListenerWrapper> listeners = new CopyOnWriteArrayList<>();

    public void register(EventListenerWrapper listener) {
        listeners.add(listener);
    }

    public void dispatch(Object event) {
        for (EventListenerWrapper listener : listeners) {
            listener.onEvent(event);
        }
    }
}
