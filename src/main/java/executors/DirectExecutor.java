/*
 * Runs each runnable synchronously on the calling thread before execute returns; any kind other
 * than 0 makes every execute call throw IllegalArgumentException.
 */
package executors;

import java.util.concurrent.Executor;

/** An executor chosen by kind; kind 0 runs each runnable at once on the calling thread. */
public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                runnable.run();
                return;
            default:
                throw new IllegalArgumentException("Unknown executor kind " + this.kind);
        }
    }
}
