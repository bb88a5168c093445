package relays;

import F3.i_2;
import F3.j_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import tokens.TokenSource;

/** A task continuation chosen by kind that relays input tasks' outcomes into one result source. */
public final class CompletionRelay implements Function<i_2, Object> {
    public final j_2 source;
    public final AtomicBoolean otherDone;
    public final TokenSource tokens;
    public final int kind;

    public CompletionRelay(j_2 source, AtomicBoolean otherDone, TokenSource tokens, int kind) {
        this.source = source;
        this.otherDone = otherDone;
        this.tokens = tokens;
        this.kind = kind;
    }

    @Override
    public Object apply(i_2 input) {
        switch (this.kind) {
            case 8:
                // Kind 8 waits for two inputs: the first to finish only sets the flag, the second
                // completes the source with its own outcome (a cancellation cancels the token).
                if (!this.otherDone.getAndSet(true)) {
                    return null;
                }
                if (input.isSuccessful()) {
                    this.source.a.trySetResult(input.getResult());
                } else if (input.getException() != null) {
                    this.source.a.trySetException(input.getException());
                } else {
                    this.tokens.token.cancel();
                }
                return null;
            default:
                throw new IllegalArgumentException("Unknown relay kind " + this.kind);
        }
    }
}
