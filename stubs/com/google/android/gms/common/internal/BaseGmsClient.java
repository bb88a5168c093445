// Stand-in for Google Play services' client base (BaseGmsClient, outside code), written from its callers.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

/** Binds the API's service in Play services and keeps the interface made from its binder while connected. */
public abstract class BaseGmsClient implements ServiceConnection {
    public final Context context;
    private IInterface service;

    /**
     * Only the context is kept, and the other arguments are ignored. So this stub never reports a
     * connection or a failure through the listeners, unlike Play services, which calls them.
     */
    public BaseGmsClient(Context context, Looper looper, int id, ClientSettings settings, ConnectionCallbacks connectedListener, OnConnectionFailedListener failedListener, int flags) {
        this.context = context;
    }

    /** The lowest Play services version the API needs. */
    public abstract int getMinApkVersion();

    /** The interface over the service's binder. */
    public abstract IInterface createServiceInterface(IBinder binder);

    /** The API features the client uses. */
    public abstract Feature[] getApiFeatures();

    /** The service interface descriptor. */
    public abstract String getServiceDescriptor();

    /** The intent action that starts the service. */
    public abstract String getStartServiceAction();

    public boolean connect() {
        return context.bindService(new Intent(getStartServiceAction()).setPackage("com.google.android.gms"), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = createServiceInterface(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /** The connected service's interface. */
    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected");
        }
        return service;
    }
}
