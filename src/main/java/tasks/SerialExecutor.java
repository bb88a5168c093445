/*
 * Runs work on an ExecutorService in two ways. scheduleSerial chains each runnable after the
 * previous tail task under a lock, so scheduled runnables run one after another. execute hands
 * work straight to the delegate with no ordering.
 */
package tasks;

import com.google.android.gms.tasks.TaskImpl;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import continuations.RunnableStep;
import android.support.v4.media.session.CompatHelper;

public final class SerialExecutor implements Executor {
    public final ExecutorService delegate;
    public TaskImpl tail;
    public final Object lock = new Object();

    public SerialExecutor(ExecutorService executorService) {
        TaskImpl completed;
        this.delegate = executorService;
        // The tail starts as a task that has already completed, so the first scheduled runnable
        // can start at once.
        completed = CompatHelper.forResult(null);
        this.tail = completed;
    }

    // Chains the runnable after the previously scheduled one so they run in order.
    public final TaskImpl scheduleSerial(Runnable runnable) {
        TaskImpl next;
        // The lock makes reading and replacing the tail one step; otherwise two callers could
        // chain onto the same tail and run in parallel.
        synchronized (this.lock) {
            next = this.tail.continueWith(this.delegate, new RunnableStep(11, runnable));
            this.tail = next;
        }
        return next;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Bypasses the chain, so this work is not ordered against scheduleSerial.
        this.delegate.execute(runnable);
    }
}
