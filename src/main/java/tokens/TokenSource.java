/*
 * Holds one CancellationToken, created anew for each instance and exposed as token, so two sources
 * never share a token.
 */
package tokens;

import com.google.android.gms.tasks.CancellationToken;

/**
 * A cancellation source: cancelling token cancels every result source built on it. The kind
 * (4 for TaskUtils) only numbers the caller's use; every kind makes the same source.
 */
public final class TokenSource {
    public final CancellationToken token;

    public TokenSource(int kind) {
        this.token = new CancellationToken();
    }
}
