package scheduler;

import java.util.LinkedHashSet;

/** The SDK's task queue: tasks by unique name, in scheduling order; a task still scheduled is kept once. */
public final class TaskScheduler {
    public final LinkedHashSet<String> scheduled = new LinkedHashSet<>();

    /** Schedules task; input and defaults stand for the arguments left at their defaults. */
    public static void schedule(TaskScheduler scheduler, String task, Object input, int defaults) {
        synchronized (scheduler) {
            scheduler.scheduled.add(task);
        }
    }
}
