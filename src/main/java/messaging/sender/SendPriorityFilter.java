/*
 * Predicates over SendPriorityEvent that the coordinator passes to its debouncer's filter calls.
 * Each instance returns true when the event's priority matches its case: case 0 matches IMMEDIATE,
 * while case 1 and every other index match WHENEVER. None of the three shared instances returns
 * true for BUFFER.
 */
package messaging.sender;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendPriorityFilter extends Lambda implements Function1 {
    /**
     * The three shared instances are built with arity 1 and case indexes 0, 1 and 2; defaultFilter
     * takes the default branch.
     */
    public static final SendPriorityFilter immediateFilter = new SendPriorityFilter(1, 0);
    public static final SendPriorityFilter wheneverFilter = new SendPriorityFilter(1, 1);
    public static final SendPriorityFilter defaultFilter = new SendPriorityFilter(1, 2);

    public SendPriorityFilter(int arity, int caseIndex) {
        super(arity);
        this.caseIndex = caseIndex;
    }

    public final int caseIndex;

    @Override
    public Object invoke(Object value) {
        SendPriorityEvent event;
        switch (this.caseIndex) {
            case 0:
                event = (SendPriorityEvent) value;
                // The cast lets null through, so it is the null check that throws for a null
                // event, before any comparison.
                Intrinsics.checkNotNullParameter(event, "it");
                return event.sendPriority == SendPriority.IMMEDIATE;
            case 1:
                event = (SendPriorityEvent) value;
                Intrinsics.checkNotNullParameter(event, "it");
                return event.sendPriority == SendPriority.WHENEVER;

            default:
                event = (SendPriorityEvent) value;
                Intrinsics.checkNotNullParameter(event, "it");
                return event.sendPriority == SendPriority.WHENEVER;
        }
    }
}
