/*
 * Runnable that performs one referrer read when executed: run looks only at mode and calls one of
 * the reader's two read methods, passing along the same callback, which alone receives the answer.
 */
package runners;

import app.device.ReferrerReader;
import app.device.ResultCallback;

/** Starts one referrer read on the reader's executor: mode 21 reads Bazaar, any other mode Myket. */
public final class ReadTask implements Runnable {
    public final int mode;
    public final ReferrerReader reader;
    public final ResultCallback callback;

    public ReadTask(int mode, ReferrerReader reader, ResultCallback callback) {
        this.mode = mode;
        this.reader = reader;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (mode == 21) {
            reader.readBazaarReferrer(callback);
        } else {
            reader.readMyketReferrer(callback);
        }
    }
}
