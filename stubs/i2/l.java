// Stand-in for WorkManager's ListenableWorker.Result.Retry (outside code), written from its callers.
package i2;

/** The work result "run again later". */
public final class l {
}
