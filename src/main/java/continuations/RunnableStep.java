package continuations;

import F3.i_2;

import java.util.function.Function;

/** A task continuation chosen by kind; kind 11 runs a runnable once the previous task is done. */
public final class RunnableStep implements Function<i_2, Object> {
    public final int kind;
    public final Runnable runnable;

    public RunnableStep(int kind, Runnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public Object apply(i_2 previous) {
        switch (this.kind) {
            case 11:
                // The step runs whether the previous one succeeded or not.
                this.runnable.run();
                return null;
            default:
                throw new IllegalArgumentException("Unknown step kind " + this.kind);
        }
    }
}
