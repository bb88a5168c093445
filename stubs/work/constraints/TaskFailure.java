// Stand-in for WorkManager's ListenableWorker.Result.Failure (outside code), written from its callers.
package work.constraints;

/** The work result "failed, do not run again". */
public final class TaskFailure {
}
