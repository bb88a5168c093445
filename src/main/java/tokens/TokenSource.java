package tokens;

/**
 * A cancellation source: cancelling token cancels every result source built on it. The kind
 * (4 for TaskUtils) only numbers the caller's use; every kind makes the same source.
 */
public final class TokenSource {
    public final f3.i_2 token;

    public TokenSource(int kind) {
        this.token = new f3.i_2();
    }
}
