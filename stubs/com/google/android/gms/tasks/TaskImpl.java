// Stand-in for Google Play services' Task implementation (outside code), written from its callers.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;

/** A task completed once, by the first of trySetResult, trySetException or trySetCanceled. */
public final class TaskImpl extends Task {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    @Override
    public TaskImpl continueWith(Executor executor, Function<Task, Object> continuation) {
        TaskImpl next = new TaskImpl();
        Runnable step = () -> executor.execute(() -> {
            try {
                next.trySetResult(continuation.apply(this));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        synchronized (this) {
            if (!complete) {
                listeners.add(step);
                return next;
            }
        }
        step.run();
        return next;
    }

    public boolean trySetResult(Object value) {
        return finish(value, null, false);
    }

    public boolean trySetException(Exception failure) {
        return finish(null, failure, false);
    }

    public boolean trySetCanceled() {
        return finish(null, null, true);
    }

    private boolean finish(Object value, Exception failure, boolean cancel) {
        List<Runnable> waiting;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = failure;
            canceled = cancel;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
        return true;
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    @Override
    public synchronized Object getResult() {
        // Returns null for a task that is unfinished, failed or cancelled, where Play services'
        // getResult() throws instead.
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }
}
