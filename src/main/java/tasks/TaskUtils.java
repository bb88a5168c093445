package tasks;

import tokens.TokenSource;

import F3.i_2;
import F3.j_2;
import F3.r_2;

import relays.CompletionRelay;

import executors.DirectExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils {
    public static final DirectExecutor directExecutor = new DirectExecutor(0);

    /**
     * Returns a new task, not either input; one relay and one flag, initially false, are
     * registered on both inputs.
     */
    public static r_2 waitForBoth(i_2 first, i_2 other) {
        TokenSource transform = new TokenSource(4);
        j_2 taskCompletionSource = new j_2((f3.i_2) transform.token);
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        CompletionRelay relay = new CompletionRelay(taskCompletionSource, atomicBoolean, transform, 8);
        // Both registrations use the same executor and the same relay, so either completion
        // reaches the one result source.
        DirectExecutor executor = directExecutor;
        first.c(executor, relay);
        other.c(executor, relay);
        return taskCompletionSource.a;
    }
}
