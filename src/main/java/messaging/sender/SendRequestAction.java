/*
 * Zero-argument actions that the coordinator and CoreLifecycleCallback hand to the core lifecycle.
 * Case 0 reads the message store's pending priority and, when there is one, emits it into the
 * request debouncer, which starts the subscription path again. Any other index schedules the
 * messaging sending task on the coordinator's TaskScheduler, but only while the sdkEnabled config
 * flag is true. That flag defaults to true when it is unset.
 */
package messaging.sender;

import ir.dorravo.internal.MetrixConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import scheduler.TaskScheduler;

import tasks.MessagingTasks;

public final class SendRequestAction extends Lambda implements Function0 {
    public final int caseIndex;
    public final MessagingCoordinator coordinator;

    public SendRequestAction(MessagingCoordinator coordinator, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.coordinator = coordinator;
    }

    @Override
    public Object invoke() {
        Unit result = Unit.INSTANCE;
        MessagingCoordinator coordinator = this.coordinator;

        switch (caseIndex) {
            case 0:
                SendPriority sendPriority = coordinator.messageStore.pendingSendPriority();
                // A null pending priority emits nothing, so no send is triggered.
                if (sendPriority != null) {
                    coordinator.requestDebouncer.emit(new SendPriorityEvent(sendPriority));
                }
                return result;
            default:
                MetrixConfig cfg = coordinator.metrixConfig;
                Intrinsics.checkNotNullParameter(cfg, "<this>");
                // When sdkEnabled is false, the action returns without scheduling anything.
                if (cfg.getBoolean("sdkEnabled", true)) {
                    TaskScheduler.schedule(coordinator.taskScheduler, MessagingTasks.sendingTask, null, 6);
                    return result;
                }
                return result;
        }
    }
}
