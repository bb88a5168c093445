/*
 * An immutable event that carries only the id of the removed message.
 */
package events;

/** Told on the message store's events when a message left the store. */
public final class MessageRemovedEvent {
    public final String messageId;

    public MessageRemovedEvent(String messageId) {
        this.messageId = messageId;
    }
}
