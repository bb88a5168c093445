/*
 * Holds a job future receiver and a coroutine worker behind a suspend invoke operator.
 */
package work.constraints

import androidx.work.CoroutineWorker

private class ConstraintsWorkerCoroutine(
    private val receiver: JobListenableFuture,
    private val worker: CoroutineWorker
) {
    suspend operator fun invoke() {
        receiver.underlying.set(throw IllegalStateException("Not implemented"))
    }
}
