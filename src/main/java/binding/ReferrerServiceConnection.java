/*
 * Receives the framework's bind callbacks for a referrer service. On connect it stores the binder
 * on the shared ClientCall before reporting, so the callback can already query the service.
 */
package binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.referrer.ReferrerCallback;
import connection.ClientCall;

/** The bind of Myket's referrer service: a connection reports 0 to the callback, a loss runs the call's disconnect task. */
public final class ReferrerServiceConnection implements ServiceConnection {
    public final ClientCall call;
    public final ReferrerCallback callback;

    public ReferrerServiceConnection(ClientCall call, ReferrerCallback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        call.service = service;
        callback.invoke(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the binder first makes a later referrerDetails call throw DeadObjectException
        // instead of using the lost binder.
        call.service = null;
        call.onDisconnected.invoke();
    }
}
