/*
 * Matches a store broadcast to one pending request by its id. On the first valid match it stops
 * the timeout, stores the extras on the call and reports the response code. The done flag it
 * shares with the timeout task decides which of the two reports.
 */
package app.referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Ref;
import connection.ClientCall;

/**
 * Receives Myket's answer to one broadcast ping. Only an answer (it carries response_code) that
 * echoes this ping's id counts, and only if the timeout has not fired first.
 */
public final class ReceiverCallback extends BroadcastReceiver {
    public final String clientId;
    public final Ref.BooleanRef done;
    public final ClientCall call;
    public final Ref.ObjectRef timeout;
    public final ReferrerCallback callback;

    public ReceiverCallback(String clientId, Ref.BooleanRef done, ClientCall call, Ref.ObjectRef timeout, Ref.ObjectRef self, ReferrerCallback callback) {
        this.clientId = clientId;
        this.done = done;
        this.call = call;
        this.timeout = timeout;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any one of these ends the handling silently: a different or missing id, no response
        // code, or a result already reported.
        if (!clientId.equals(intent.getStringExtra("secure")) || !intent.hasExtra("response_code") || done.element) {
            return;
        }
        done.element = true;
        call.handler.removeCallbacks((Runnable) timeout.element);
        call.answer = intent.getExtras();
        callback.invoke(intent.getIntExtra("response_code", 1));
    }
}
