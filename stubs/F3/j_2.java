// Stand-in for Google Play services' TaskCompletionSource (outside code), written from its callers.
package F3;

/** Owns task a, which its holder completes; cancelling the token cancels a. */
public class j_2 {
    public final r_2 a = new r_2();

    /** A source that nothing cancels. */
    public j_2() {
    }

    public j_2(f3.i_2 token) {
        token.onCanceled(a::trySetCanceled);
    }
}
