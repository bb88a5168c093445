/*
 * Reaches the sender through the registered MessagingComponent, because the sender itself is not
 * registered; callers must handle null until InitProvider registers messaging.
 */
package ir.dorravo.messaging;

import component.MessagingComponent;

import ir.dorravo.internal.ComponentRegistry;

import sending.MessageSender;

/** Gives the messaging component's sender, or null before the component is registered. */
public final class MessageSender_Provider {
    public static final MessageSender_Provider INSTANCE = new MessageSender_Provider();

    public MessageSender get() {
        MessagingComponent component = ComponentRegistry.getComponent(MessagingComponent.class);
        return component != null ? component.messageSender : null;
    }
}
