/*
 * Carries one send priority into the coordinator's request debouncer; the constructor rejects a
 * null priority.
 */
package messaging.sender;

import kotlin.jvm.internal.Intrinsics;

public final class SendPriorityEvent {
    public final SendPriority sendPriority;

    public SendPriorityEvent(SendPriority sendPriority) {
        Intrinsics.checkNotNullParameter(sendPriority, "sendPriority");
        this.sendPriority = sendPriority;
    }
}
