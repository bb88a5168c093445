/*
 * A zero-argument function that runs a task in one of three modes and reports the result to a
 * continuation. Modes 0 and 1 label the task and hand a TaskFailure, or a TaskSuccess with default
 * errors, to the continuation. Any other mode logs the start, then builds a success callback and a
 * failure callback that share the task and the continuation. It passes them to the task in a
 * TaskGroup with a handler action.
 */
package app.core;

import work.constraints.TaskErrors;
import work.constraints.TaskFailure;
import work.constraints.TaskSuccess;

import ir.dorravo.internal.task.MetrixTask;

import concurrent.ResultContinuation;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logs.Logger;

import logging.ApplicationHolder;

import messaging.sender.MessagingHandlerAction;

import tasks.TaskGroup;

public final class TaskResultCallback extends Lambda implements Function0 {
    /**
     * A value of 0 reports failure, 1 reports success, and any other value starts the task.
     */
    public final int mode;
    public final MetrixTask task;
    public final ResultContinuation callback;

    public TaskResultCallback(MetrixTask metrixTask, ResultContinuation continuation, int mode) {
        super(0);
        this.mode = mode;
        this.task = metrixTask;
        this.callback = continuation;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                MetrixTask failedTask = task;
                MetrixTask.g(failedTask, "Failure");
                TaskFailure taskFailure = new TaskFailure();
                callback.set(taskFailure);
                return Unit.INSTANCE;
            case 1:
                MetrixTask succeededTask = task;
                MetrixTask.g(succeededTask, "Success");
                TaskSuccess taskSuccess = new TaskSuccess(TaskErrors.DEFAULT);
                callback.set(taskSuccess);
                return Unit.INSTANCE;
            default:
                Logger logger = ApplicationHolder.logger;
                StringBuilder sb = new StringBuilder("Task ");
                MetrixTask startedTask = task;
                String message = com.pichillilorenzo.flutter_inappwebview_android.webview.StringHelpers.appendAndBuild(sb, startedTask.y, " started");
                Pair workId = new Pair("Work Id", startedTask.v.a.toString());
                Object taskName = startedTask.v.b.a.get("%task_name");
                // Attempt is the stored count plus one, so a stored 0 logs as 1. A task name that
                // is not a String logs as null.
                logger.v("Task", message, new Pair[] {workId, new Pair("Unique Name", taskName instanceof String ? (String) taskName : null), new Pair("Attempt", Integer.valueOf(startedTask.v.c + 1))});
                ResultContinuation continuation = callback;
                TaskResultCallback successCallback = new TaskResultCallback(startedTask, continuation, 1);
                TaskResultCallback failureCallback = new TaskResultCallback(startedTask, continuation, 0);
                // Both callbacks and the handler action receive the same continuation.
                startedTask.h(new TaskGroup(successCallback, new MessagingHandlerAction(startedTask, failureCallback, continuation, 4), failureCallback));
                return Unit.INSTANCE;
        }
    }
}
