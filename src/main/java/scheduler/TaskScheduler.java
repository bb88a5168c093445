/*
 * Deduplicates and enqueues named tasks. schedule records the name in scheduled while holding the
 * scheduler's lock, then enqueues work carrying the name and the attempt limit. When it runs, the
 * work builds its task from the factory registered in tasks. When the work ends, the name is
 * dropped again, so a later schedule call for it enqueues anew.
 */
package scheduler;

import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.core.TaskResultCallback;

import concurrent.ResultContinuation;

import ir.dorravo.internal.task.MetrixTask;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The SDK's task queue: each task runs as work under its unique name, made by its entry in tasks;
 * a task still scheduled is kept once.
 */
public final class TaskScheduler {
    /** The %max_attempts_count of a task whose call leaves it out. */
    public static final int DEFAULT_MAX_ATTEMPTS = 3;
    /**
     * Names whose work has been enqueued and has not yet ended; read and changed only while
     * holding the scheduler's monitor.
     */
    public final LinkedHashSet<String> scheduled = new LinkedHashSet<>();
    /**
     * The work looks its factory up by name only when it runs, so the entry must be present by
     * then.
     */
    public final Map<String, Function<WorkerParameters, MetrixTask>> tasks = new ConcurrentHashMap<>();

    /** Schedules task; input and defaults stand for the arguments left at their defaults. */
    public static void schedule(TaskScheduler scheduler, String task, Object input, int defaults) {
        synchronized (scheduler) {
            // add returns false for a name already present, so a second call before the first work
            // ends enqueues nothing.
            if (!scheduler.scheduled.add(task)) {
                return;
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("%task_name", task);
        data.put("%max_attempts_count", DEFAULT_MAX_ATTEMPTS);
        WorkManager.enqueue(new Data(data), parameters -> {
            ResultContinuation result = new ResultContinuation();
            new TaskResultCallback(scheduler.tasks.get(task).apply(parameters), result, 2).invoke();
            return result;
        }).whenComplete((result, error) -> {
            synchronized (scheduler) {
                // Runs whether the work ended with a result or an error, so a failed task can be
                // scheduled again as well.
                scheduler.scheduled.remove(task);
            }
        });
    }
}
