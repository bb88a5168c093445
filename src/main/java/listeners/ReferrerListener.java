/*
 * Holds the three references a Myket client reports to. All three are final and set once in the
 * constructor, and MyketStateListener adds nothing further.
 */
package listeners;

import app.device.CallbackOnce;
import app.device.ReferrerReader;
import referrer.ReferrerClient;

/** What a Myket ReferrerClient reports to: the reader, the request's CallbackOnce and the client itself. */
public class ReferrerListener {
    public final ReferrerReader reader;
    public final ReferrerClient client;
    public final CallbackOnce callback;

    public ReferrerListener(ReferrerReader reader, ReferrerClient client, CallbackOnce callback) {
        this.reader = reader;
        this.client = client;
        this.callback = callback;
    }
}
