// Stand-in for WorkManager's WorkerParameters (outside code), written from its callers.
package androidx.work;

import java.util.UUID;

/** A work run's parameters: a its id, b its input, c how many runs came before this one. */
public final class WorkerParameters {
    public final UUID a;
    public final Data b;
    public final int c;

    public WorkerParameters(UUID id, Data inputData, int runAttemptCount) {
        this.a = id;
        this.b = inputData;
        this.c = runAttemptCount;
    }

    public Data getInputData() {
        return b;
    }

    public int getRunAttemptCount() {
        return c;
    }
}
