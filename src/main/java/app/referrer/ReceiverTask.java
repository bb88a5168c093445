/*
 * Runs when the wait for an answer ends. If the receiver has not reported yet, it sets the shared
 * done flag first and then reports code 1, so a later answer finds the flag set and returns early.
 */
package app.referrer;

import kotlin.jvm.internal.Ref;
import connection.ClientCall;

/** The 3000 ms timeout of a Myket broadcast ping: without an answer the store counts as unavailable (code 1). */
public final class ReceiverTask implements Runnable {
    public final Ref.BooleanRef done;
    public final ReferrerCallback callback;

    public ReceiverTask(Ref.BooleanRef done, ClientCall call, Ref.ObjectRef self, Ref.ObjectRef receiver, ReferrerCallback callback, int i) {
        this.done = done;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (done.element) {
            return;
        }
        done.element = true;
        callback.invoke(1);
    }
}
