// Stand-in for WorkManager's ListenableWorker.Result.Retry (outside code), written from its callers.
package work.constraints;

/** The work result "run again later". */
public final class TaskRetry {
}
