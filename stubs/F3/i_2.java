// Stand-in for Google Play services' Task (outside code), written from its callers.
package F3;

import java.util.concurrent.Executor;
import java.util.function.Function;

/** A result that arrives later: a value, a failure, or a cancellation. */
public abstract class i_2 {
    /**
     * Runs continuation with this task on executor once this task completes, however it ends;
     * the returned task gets what the continuation returns or throws.
     */
    public abstract i_2 c(Executor executor, Function<i_2, Object> continuation);

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();
}
