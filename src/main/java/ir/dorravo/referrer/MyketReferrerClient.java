/*
 * Makes one synchronous binder call inside the connection callback, then releases the binding
 * before reporting. The answer therefore reaches callback after unbindService has run. A failed
 * transaction leaves the answer null.
 */
package ir.dorravo.referrer;

import kotlin.jvm.functions.Function1;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The bind of Myket's install referrer service: once connected it asks for the referrer
 * (transaction 1 with this app's package name), hands the answer to callback and unbinds.
 */
public final class MyketReferrerClient implements ServiceConnection {
    public final Context context;
    /**
     * Set before binding; onServiceConnected invokes it once with the bundle, or with null when
     * the transaction threw a RemoteException.
     */
    public Function1 callback;

    public MyketReferrerClient(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Bundle answer = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(context.getPackageName());
            service.transact(1, data, reply, 0);
            // Checks the reply's status header first, since the bundle follows that header in the
            // reply parcel.
            reply.readException();
            answer = reply.readBundle(MyketReferrerClient.class.getClassLoader());
        } catch (RemoteException e) {
            // No answer: the callback reports an error.
        } finally {
            // Both parcels go back to the pool on every path, including after a RemoteException.
            data.recycle();
            reply.recycle();
        }
        context.unbindService(this);
        callback.invoke(answer);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
