// Stand-in for kotlinx.coroutines' Android Handler dispatcher (outside code) under another name, written from its callers.
package coroutines;

import android.os.Handler;

/** Owns the handler its delayed callbacks are posted to. */
public class ReferrerOwner {
    public final Handler handler;

    public ReferrerOwner(Handler handler) {
        this.handler = handler;
    }
}
