// Stand-in for the listener that hands registry events on to an event source (outside code), written from its callers.
package events;

public final class EventListenerWrapper {
    public final EventSource source;

    public EventListenerWrapper(EventSource source) {
        this.source = source;
    }

    public void onEvent(Object event) {
        source.onEvent(event);
    }
}
