/*
 * Adds no behaviour of its own: the constructor forwards reader, client and callback to
 * ReferrerListener.
 */
package listeners;

import app.device.CallbackOnce;
import app.device.ReferrerReader;
import referrer.ReferrerClient;

/** The ReferrerListener of one Myket request, under the name ReferrerReader gives it. */
public final class MyketStateListener extends ReferrerListener {
    public MyketStateListener(ReferrerReader reader, ReferrerClient client, CallbackOnce callback, int i) {
        super(reader, client, callback);
    }
}
