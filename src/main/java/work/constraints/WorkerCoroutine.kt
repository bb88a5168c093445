/*
 * Runs a coroutine worker and completes its future with the result or the failure.
 */
package work.constraints

import androidx.work.CoroutineWorker

private class WorkerCoroutine(
    private val worker: CoroutineWorker,
) {
    suspend operator fun invoke() {
        val completer = worker.future
        try {
            val result = worker.doWork()
            completer.set(result)
        } catch (throwable: Throwable) {
            completer.setException(throwable)
        }
    }
}
