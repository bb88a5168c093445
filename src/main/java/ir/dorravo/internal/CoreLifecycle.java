/*
 * Holds one Stage that defers start-up work: runWhenReady queues actions until InitProvider calls
 * ready on it, and then they run.
 */
package ir.dorravo.internal;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

/** The SDK's start-up state: actions wait until initialization is ready. */
public final class CoreLifecycle {
    public final Stage initialization = new Stage();

    public static void runWhenReady(CoreLifecycle lifecycle, Function0 action) {
        lifecycle.initialization.whenReady(action);
    }

    /** Actions given before ready() wait and then run in order; later ones run at once. */
    public static final class Stage {
        private final List<Function0> waiting = new ArrayList<>();
        private boolean ready;

        public void whenReady(Function0 action) {
            synchronized (this) {
                // Only the check and the enqueue hold the lock; once ready, the action runs
                // outside it, on the caller's thread.
                if (!ready) {
                    waiting.add(action);
                    return;
                }
            }
            action.invoke();
        }

        public void ready() {
            List<Function0> actions;
            synchronized (this) {
                ready = true;
                // The list is copied and cleared under the lock and run outside it, so a slow
                // action blocks no other caller and a second ready() finds nothing to run.
                actions = new ArrayList<>(waiting);
                waiting.clear();
            }
            // Once ready is set, new actions run at once on their own threads and may finish
            // before the queued ones here.
            for (Function0 action : actions) {
                action.invoke();
            }
        }
    }
}
