/*
 * Immutable holder of three no-argument callbacks, one for each outcome a running task can report;
 * a caller invokes the one that matches how the task ended.
 */
package tasks;

import kotlin.jvm.functions.Function0;

/** A running task's three outcomes: success, retry later, or failure. */
public final class TaskGroup {
    public final Function0 success;
    public final Function0 retry;
    public final Function0 failure;

    public TaskGroup(Function0 success, Function0 retry, Function0 failure) {
        this.success = success;
        this.retry = retry;
        this.failure = failure;
    }
}
