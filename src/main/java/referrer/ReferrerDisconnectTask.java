package referrer;

import M6.g_2;
import M6.h_2;

import actions.DisconnectAction;

import android.os.Looper;

import listeners.ReferrerListener;

import z6.l;

public final class ReferrerDisconnectTask extends g_2 implements L6.a_2 {
    public ReferrerDisconnectTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
    }

    @Override // L6.a_2
    public final Object a() {
        ReferrerClient referrerClient = (ReferrerClient) this.v;
        // A closed client (state 3) stays closed; any other state returns to idle so
        // startConnection can run again.
        if (referrerClient.connectionState != 3) {
            referrerClient.connectionState = 0;
        }
        ReferrerListener listener = referrerClient.listener;
        DisconnectAction disconnectAction = new DisconnectAction(3, listener);
        // On the main thread the notification runs at once; elsewhere it is posted to the client's
        // main-looper handler.
        if (h_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            disconnectAction.a();
        } else {
            referrerClient.handler.post(new okhttp3.internal.ws.a_2(11, disconnectAction));
        }
        return l.a;
    }
}
