// Stand-in for an event source of the bundled UI library (outside code), written from its callers.
package events;

public interface EventSource {
    void onEvent(Object event);
}
