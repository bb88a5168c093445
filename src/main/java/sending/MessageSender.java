/*
 * Bridges the message store to the sending coordinator: the constructor subscribes to the store's
 * events and forwards only SendPriorityEvent instances to the coordinator's requestDebouncer.
 */
package sending;

import ir.dorravo.internal.messaging.message.MessageStore;

import kotlin.Unit;

import messaging.sender.MessagingCoordinator;
import messaging.sender.SendPriorityEvent;

/** Stores messages and passes each announced priority on to the coordinator's send requests. */
public final class MessageSender {
    public final MessageStore messageStore;
    public final MessagingCoordinator coordinator;

    public MessageSender(MessageStore messageStore, MessagingCoordinator coordinator) {
        this.messageStore = messageStore;
        this.coordinator = coordinator;
        messageStore.storeEvents.subscribe(event -> {
            if (event instanceof SendPriorityEvent) {
                coordinator.requestDebouncer.emit(event);
            }
            // The subscriber is a Kotlin function, so it returns Unit; every other event type is
            // dropped here.
            return Unit.INSTANCE;
        });
    }
}
