// Stand-in for WorkManager's ListenableWorker.Result.Success (outside code), written from its callers.
package work.constraints;

import androidx.work.Data;

/** The work result "done", with its output. */
public final class TaskSuccess {
    public final Data outputData;

    public TaskSuccess(Data outputData) {
        this.outputData = outputData;
    }
}
