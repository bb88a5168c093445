/*
 * Base of background tasks: a subclass does its work in h and ends through the TaskGroup, and
 * reportResult or its alias g logs how the task ended.
 */
package ir.dorravo.internal.task;

import androidx.work.WorkerParameters;

import kotlin.Pair;

import logging.ApplicationHolder;

import tasks.TaskGroup;

/** One of the SDK's background tasks, run as work with the given parameters. */
public abstract class MetrixTask {
    public final String taskName;
    public final WorkerParameters workerParameters;
    /** The same name and parameters under the names the task runner reads. */
    public final String y;
    public final WorkerParameters v;

    protected MetrixTask(String taskName, WorkerParameters workerParameters) {
        this.taskName = taskName;
        this.workerParameters = workerParameters;
        this.y = taskName;
        this.v = workerParameters;
    }

    /** Does the task's work, ending it through exactly one of the group's outcomes. */
    public abstract void h(TaskGroup outcomes);

    public static void reportResult(MetrixTask task, String result) {
        // Logged at debug level under the tag Task, with workerParameters.a as text under Work Id.
        ApplicationHolder.logger.debug("Task", "Task " + task.taskName + " finished with result " + result, new Pair("Work Id", task.workerParameters.a.toString()));
    }

    /**
     * Same as reportResult.
     */
    public static void g(MetrixTask task, String result) {
        reportResult(task, result);
    }
}
