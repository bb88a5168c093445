// Stand-in for Google Play services' CancellationToken (outside code), written from its callers.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/** Cancelled at most once; listeners added before or after the cancellation run once. */
public final class CancellationToken {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean canceled;

    public void onCanceled(Runnable listener) {
        synchronized (this) {
            if (!canceled) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    /**
     * Here the token cancels itself. In Play services a CancellationTokenSource does the
     * cancelling.
     */
    public void cancel() {
        List<Runnable> waiting;
        synchronized (this) {
            if (canceled) {
                return;
            }
            canceled = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
    }
}
