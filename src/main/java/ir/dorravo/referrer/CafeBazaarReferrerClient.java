/*
 * Holds the connection state, the communicator and the answer callback; requestReferrer passes on
 * the communicator's current answer, so both must be set first.
 */
package ir.dorravo.referrer;

import kotlin.jvm.functions.Function1;

import android.content.Context;

/** The link to Bazaar; callback gets each answer (a Bundle, or null when Bazaar gave none). */
public final class CafeBazaarReferrerClient {
    public final Context context;
    public Function1 callback;
    /**
     * Starts DISCONNECTED; ClientCallback acts only while it is CONNECTING.
     */
    public volatile ConnectionState state = ConnectionState.DISCONNECTED;
    public Communicator communicator;

    public CafeBazaarReferrerClient(Context context) {
        this.context = context;
    }

    public void requestReferrer() {
        callback.invoke(communicator.getReferrer());
    }
}
