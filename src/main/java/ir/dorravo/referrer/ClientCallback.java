/*
 * Ends a connection attempt: while the client is CONNECTING, it sets the state from the signal and
 * then delivers the communicator's answer through requestReferrer.
 */
package ir.dorravo.referrer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tells the Bazaar client that its communicator can answer. Kind 0: the referrer service is bound.
 * Kind 1: Bazaar answered the broadcast, or the wait for it ended (no answer leaves the client
 * disconnected, so a later start tries again). Only the first signal of an attempt counts.
 */
public final class ClientCallback implements Function0 {
    public final CafeBazaarReferrerClient client;
    public final int kind;

    public ClientCallback(CafeBazaarReferrerClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any state but CONNECTING means this attempt has already ended, so a second signal, such
        // as the cutoff after an answer, does nothing.
        if (client.state != ConnectionState.CONNECTING) {
            return Unit.INSTANCE;
        }
        if (kind == 0) {
            client.state = ConnectionState.CONNECTED;
        } else {
            // Kind 1 relies on the communicator being a BroadcastCommunicator; with no answer the
            // state drops to DISCONNECTED, yet requestReferrer still runs and the callback
            // receives null.
            client.state = ((BroadcastCommunicator) client.communicator).response != null
                    ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        }
        client.requestReferrer();
        return Unit.INSTANCE;
    }
}
