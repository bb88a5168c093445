/*
 * Runnable kept with a pending referrer request. When it runs, it invokes the request's
 * CallbackOnce with a transient error whose reason is "timeout". mode decides whether
 * transientErrorParams or transientErrorFallback builds that error.
 */
package timeouts;

import app.device.CallbackOnce;
import app.device.ReferrerReader;

/** Ends a referrer request that got no answer in time: mode 15 for Bazaar, any other mode for Myket. */
public final class TimeoutTask implements Runnable {
    public final int mode;
    public final CallbackOnce callback;

    public TimeoutTask(CallbackOnce callback, ReferrerReader reader, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke(mode == 15 ? ReferrerReader.transientErrorParams("timeout") : ReferrerReader.transientErrorFallback("timeout"));
    }
}
