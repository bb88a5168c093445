/*
 * Used as a continuation on Play services tasks; apply switches on kind, and only kind 8 is
 * handled. The otherDone flag, shared by the two relays of a pair, makes the later input the one
 * that completes source. trySet calls leave a source that is already completed unchanged.
 */
package relays;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import tokens.TokenSource;

/** A task continuation chosen by kind that relays input tasks' outcomes into one result source. */
public final class CompletionRelay implements Function<Task, Object> {
    public final TaskCompletionSource source;
    public final AtomicBoolean otherDone;
    public final TokenSource tokens;
    public final int kind;

    public CompletionRelay(TaskCompletionSource source, AtomicBoolean otherDone, TokenSource tokens, int kind) {
        this.source = source;
        this.otherDone = otherDone;
        this.tokens = tokens;
        this.kind = kind;
    }

    @Override
    public Object apply(Task input) {
        switch (this.kind) {
            case 8:
                // Kind 8 waits for two inputs: the first to finish only sets the flag, the second
                // completes the source with its own outcome (a cancellation cancels the token).
                if (!this.otherDone.getAndSet(true)) {
                    return null;
                }
                if (input.isSuccessful()) {
                    this.source.task.trySetResult(input.getResult());
                } else if (input.getException() != null) {
                    this.source.task.trySetException(input.getException());
                } else {
                    this.tokens.token.cancel();
                }
                return null;
            default:
                // Any other kind, such as 7, throws IllegalArgumentException from the
                // continuation.
                throw new IllegalArgumentException("Unknown relay kind " + this.kind);
        }
    }
}
