// Stand-in for the store apps Bazaar and Myket (outside code): what both answer the app with, written from the app's callers.
package hosts;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/** A store's referrer service and broadcast answer, computed from the referrer data it is given. */
public abstract class StoreApp {
    public final String versionName;
    /** The referrer the store holds for the app; null when it holds none. */
    public final String referrer;
    public final long clickSeconds;
    public final long installSeconds;

    /** The referrer service the app binds: transaction 1 (the asking package in) answers details(). */
    public final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.readString();
            reply.writeNoException();
            reply.writeBundle(details());
            return true;
        }
    };

    /** Answers the app's broadcast ping. */
    public final BroadcastReceiver answerer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent ping) {
            answer(context, ping);
        }
    };

    StoreApp(String versionName, String referrer, long clickSeconds, long installSeconds) {
        this.versionName = versionName;
        this.referrer = referrer;
        this.clickSeconds = clickSeconds;
        this.installSeconds = installSeconds;
    }

    /** The intent the app binds the referrer service with, and the service's component. */
    public abstract Intent serviceIntent();

    public abstract ComponentName serviceComponent();

    public abstract String pingAction();

    abstract Bundle details();

    abstract void answer(Context context, Intent ping);
}
