/*
 * Connects to a store's referrer service over Binder. bind() checks that the service exists and
 * binds it, the connection callback keeps the binder and runs the connect task, fetchBundle makes
 * one transaction on that binder, and close() drops the binder and unbinds. fetchDetails is static
 * so that ClientCall reuses the same transaction for its own bound service.
 */
package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.bazaar.service.ServiceConnectTask;
import connection.ServiceCloser;

/** A bind of Bazaar's referrer service; when it connects, the connect task marks the connector connected. */
public final class BindAttempt implements ServiceConnection, BundleService, ServiceCloser {
    public final Context context;
    public final ServiceConnectTask onConnected;
    public volatile IBinder service;

    public BindAttempt(Context context, ServiceConnectTask onConnected) {
        this.context = context;
        this.onConnected = onConnected;
    }

    /** False when Bazaar has no referrer service to bind. */
    public boolean bind() {
        Intent intent = new Intent("com.cafebazaar.referrer.BIND").setComponent(new ComponentName(
                "com.farsitel.bazaar", "com.farsitel.bazaar.referrerprovider.ReferrerProviderServiceImpl"));
        // Asking the package manager first returns false for a missing service without binding;
        // bindService's own result covers a service that is found but cannot be bound.
        if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            return false;
        }
        return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is stored before the task runs, so anything the task triggers can already
        // fetch details.
        this.service = service;
        onConnected.invoke();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.service = null;
    }

    /** Transaction 1 with this app's package name answers the referrer details. */
    @Override
    public Bundle fetchBundle() throws RemoteException {
        return fetchDetails(this.service, context);
    }

    /** Asks a store's bound referrer service for the details of this app's install. */
    public static Bundle fetchDetails(IBinder binder, Context context) throws RemoteException {
        if (binder == null) {
            // A null binder means the service is not connected yet or was lost; throwing
            // DeadObjectException lets callers treat it like a dead remote.
            throw new DeadObjectException();
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(context.getPackageName());
            binder.transact(1, data, reply, 0);
            // Rethrows an exception the service wrote into the reply before any bundle is read.
            reply.readException();
            return reply.readBundle(BindAttempt.class.getClassLoader());
        } finally {
            // Both parcels go back to the pool even when the transaction throws.
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void close() {
        this.service = null;
        context.unbindService(this);
    }
}
