// Stand-in for Google Play services' Task (outside code), written from its callers.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;
import java.util.function.Function;

/** A result that arrives later: a value, a failure, or a cancellation. */
public abstract class Task {
    /**
     * Runs continuation with this task on executor once this task completes, however it ends;
     * the returned task gets what the continuation returns or throws.
     */
    public abstract Task continueWith(Executor executor, Function<Task, Object> continuation);

    /**
     * The real Task also declares isCanceled(), which this stub lacks.
     */
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();
}
