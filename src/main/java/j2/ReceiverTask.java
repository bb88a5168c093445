package j2;

import M6.Flag;
import M6.ObjectRef;
import app.referrer.ReferrerCallback;
import connection.ClientCall;

/** The 3000 ms timeout of a Myket broadcast ping: without an answer the store counts as unavailable (code 1). */
public final class ReceiverTask implements Runnable {
    public final Flag done;
    public final ReferrerCallback callback;

    public ReceiverTask(Flag done, ClientCall call, ObjectRef self, ObjectRef receiver, ReferrerCallback callback, int i) {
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
