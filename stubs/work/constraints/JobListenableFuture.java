// Stand-in for WorkManager's JobListenableFuture (outside code), written from its callers.
package work.constraints;

import androidx.work.impl.utils.futures.SettableFuture;

/** A job's future: its outcome is set on the underlying settable future. */
public final class JobListenableFuture {
    /**
     * Unlike WorkManager's class, this stub is neither a future itself nor tied to a job.
     */
    public final SettableFuture<Object> underlying = new SettableFuture<>();
}
