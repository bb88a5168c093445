// Stand-in for WorkManager's CoroutineWorker (outside code), written from its callers.
package androidx.work

import androidx.work.impl.utils.futures.SettableFuture

/** A worker whose work is a suspend function; its outcome goes into [future]. */
abstract class CoroutineWorker {
    /**
     * Nothing completes this future; CoroutineWorker's startWork does.
     */
    val future = SettableFuture<Any?>()

    abstract suspend fun doWork(): Any?
}
