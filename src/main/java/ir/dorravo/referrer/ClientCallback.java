package ir.dorravo.referrer;

import L6.a_2;

import z6.Unit;

/**
 * Tells the Bazaar client that its communicator can answer. Kind 0: the referrer service is bound.
 * Kind 1: Bazaar answered the broadcast, or the wait for it ended (no answer leaves the client
 * disconnected, so a later start tries again). Only the first signal of an attempt counts.
 */
public final class ClientCallback implements a_2 {
    public final CafeBazaarReferrerClient client;
    public final int kind;

    public ClientCallback(CafeBazaarReferrerClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public Object a() {
        if (client.state != ConnectionState.CONNECTING) {
            return Unit.a;
        }
        if (kind == 0) {
            client.state = ConnectionState.CONNECTED;
        } else {
            client.state = ((BroadcastCommunicator) client.communicator).w != null
                    ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        }
        client.requestReferrer();
        return Unit.a;
    }
}
