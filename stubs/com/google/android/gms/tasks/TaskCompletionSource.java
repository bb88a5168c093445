// Stand-in for Google Play services' TaskCompletionSource (outside code), written from its callers.
package com.google.android.gms.tasks;

/** Owns task, which its holder completes; cancelling the token cancels it. */
public class TaskCompletionSource {
    /**
     * Play services exposes this through getTask() and the source's own setters.
     */
    public final TaskImpl task = new TaskImpl();

    /** A source that nothing cancels. */
    public TaskCompletionSource() {
    }

    public TaskCompletionSource(CancellationToken token) {
        token.onCanceled(task::trySetCanceled);
    }
}
