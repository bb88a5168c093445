// Stand-in for WorkManager (outside code), written from its callers: runs each work off the main thread, again after a Retry result.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import work.constraints.TaskRetry;

/** One background thread for all works; a work that answers Retry (TaskRetry) runs again after RETRY_DELAY_MILLIS. */
public final class WorkManager {
    /**
     * Every retry waits this fixed delay, whereas WorkManager's default backoff starts at 30
     * seconds and grows exponentially.
     */
    public static final long RETRY_DELAY_MILLIS = 100;
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs worker with a new work id, the input and run attempt count 0, then with the count one
     * higher while it answers Retry. The returned future completes with the last result; a worker
     * that throws ends the work with that exception.
     */
    public static CompletableFuture<Object> enqueue(Data input, Function<WorkerParameters, CompletionStage<Object>> worker) {
        CompletableFuture<Object> done = new CompletableFuture<>();
        // Work starts at once, with no stored state or constraints, unlike WorkManager.
        executor.execute(() -> run(new WorkerParameters(UUID.randomUUID(), input, 0), worker, done));
        return done;
    }

    private static void run(WorkerParameters parameters, Function<WorkerParameters, CompletionStage<Object>> worker, CompletableFuture<Object> done) {
        try {
            worker.apply(parameters).whenComplete((result, error) -> {
                if (error != null) {
                    done.completeExceptionally(error);
                } else if (result instanceof TaskRetry) {
                    WorkerParameters next = new WorkerParameters(parameters.a, parameters.b, parameters.c + 1);
                    executor.schedule(() -> run(next, worker, done), RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS);
                } else {
                    done.complete(result);
                }
            });
        } catch (RuntimeException e) {
            done.completeExceptionally(e);
        }
    }
}
