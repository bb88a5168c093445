// Stand-in for a Google Play services API client (outside code), written from its callers.
package service;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.internal.a_2;

/** A client whose service interface is a ServiceProxy with the client's descriptor. */
public abstract class ServiceClient extends a_2 {
    public ServiceClient(Context context, Looper looper, int id, F0.l settings, i3.g_2 connectedListener, i3.h_2 failedListener, int flags) {
        super(context, looper, id, settings, connectedListener, failedListener, flags);
    }

    @Override
    public ServiceProxy m(IBinder binder) {
        return new ServiceProxy(binder, q());
    }
}
