/*
 * Keeps the message sender it is given in a final field and adds no behaviour of its own.
 */
package component;

import sending.MessageSender;

/** The SDK's messaging component, registered once messaging is set up. */
public final class MessagingComponent {
    public final MessageSender messageSender;

    public MessagingComponent(MessageSender messageSender) {
        this.messageSender = messageSender;
    }
}
