/*
 * Holds Bazaar's binder from connection until disconnection and answers getReferrer with a
 * synchronous transaction over it. onServiceConnected stores the binder before invoking callback,
 * so the callback can call getReferrer straight away. Disconnection is handed to TaskAction kind
 * 18.
 */
package ir.dorravo.referrer;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.tasks.TaskAction;

/** Bazaar's bound referrer service; binder is its binder while connected. */
public final class ServiceCommunicator implements ServiceConnection, Communicator {
    public final Context context;
    public final ClientCallback callback;
    /**
     * volatile so that getReferrer, called on another thread, sees the binder set by the
     * connection callback.
     */
    public volatile IBinder binder;

    public ServiceCommunicator(Context context, ClientCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
        callback.invoke();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        new TaskAction(18, this).invoke();
    }

    /** Transaction 1 with this app's package name answers the referrer bundle. */
    @Override
    public Bundle getReferrer() {
        // Read once into a local so the whole call uses one binder even if the field changes
        // meanwhile. Null means not connected and gives no answer.
        IBinder binder = this.binder;
        if (binder == null) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(context.getPackageName());
            binder.transact(1, data, reply, 0);
            // The status header precedes the bundle; a RemoteException from the transaction
            // returns null after both parcels are recycled.
            reply.readException();
            return reply.readBundle(ServiceCommunicator.class.getClassLoader());
        } catch (RemoteException e) {
            return null;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
