/*
 * Turns each send-priority event from the coordinator's request debouncer into a request to run
 * the sending task. Whichever case index it was built with, it wraps the coordinator in a
 * SendRequestAction of case 1 and passes that to CoreLifecycle.runWhenReady.
 */
package messaging.sender;

import ir.dorravo.internal.CoreLifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The coordinator builds three instances with case indexes 0, 1 and 2, one for each of its
 * debouncer subscriptions; the index picks the branch in invoke.
 */
public final class CoreLifecycleCallback extends Lambda implements Function1 {
    public final int caseIndex;
    public final MessagingCoordinator coordinator;

    public CoreLifecycleCallback(MessagingCoordinator coordinator, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.coordinator = coordinator;
    }

    @Override
    public Object invoke(Object sendPriorityEvent) {
        // The argument is cast and checked only so that a null event throws; its priority is not
        // read in any branch.
        Intrinsics.checkNotNullParameter((SendPriorityEvent) sendPriorityEvent, "it");
        Unit result = Unit.INSTANCE;
        MessagingCoordinator coordinator = this.coordinator;
        SendRequestAction requestAction;

        switch (this.caseIndex) {
            case 0:
                requestAction = new SendRequestAction(coordinator, 1);
                // A SendRequestAction of case 1 schedules the messaging sending task, and only
                // while the sdkEnabled config flag is on.
                CoreLifecycle.runWhenReady(coordinator.coreLifecycle, requestAction);
                return result;
            case 1:
                requestAction = new SendRequestAction(coordinator, 1);
                CoreLifecycle.runWhenReady(coordinator.coreLifecycle, requestAction);
                return result;
            default:
                requestAction = new SendRequestAction(coordinator, 1);
                CoreLifecycle.runWhenReady(coordinator.coreLifecycle, requestAction);
                return result;
        }
    }
}
