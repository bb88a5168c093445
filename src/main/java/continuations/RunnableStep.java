/*
 * Adapts a Runnable into a function over a finished Task, selected by a kind code.
 */
package continuations;

import com.google.android.gms.tasks.Task;

import java.util.function.Function;

/** A task continuation chosen by kind; kind 11 runs a runnable once the previous task is done. */
public final class RunnableStep implements Function<Task, Object> {
    public final int kind;
    public final Runnable runnable;

    public RunnableStep(int kind, Runnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public Object apply(Task previous) {
        switch (this.kind) {
            case 11:
                // The step runs whether the previous one succeeded or not.
                this.runnable.run();
                return null;
            default:
                // Any kind other than 11 throws when the step is applied, not when it is built, so
                // a bad kind only shows up at run time.
                throw new IllegalArgumentException("Unknown step kind " + this.kind);
        }
    }
}
