// Stand-in for Google Play services' TaskCompletionSource (outside code), written from its callers.
package com.google.android.gms.tasks;

/** Owns task a, which its holder completes; cancelling the token cancels a. */
public class TaskCompletionSource {
    public final TaskImpl a = new TaskImpl();

    /** A source that nothing cancels. */
    public TaskCompletionSource() {
    }

    public TaskCompletionSource(CancellationToken token) {
        token.onCanceled(a::trySetCanceled);
    }
}
