/*
 * Connects the app to a service in another installed package and tracks that connection in a
 * volatile state field (0 idle, 1 connecting, 2 connected). connect reports failure 1 if that
 * package is missing and failure 2 if its version code is too low. It then refuses to run on the
 * main thread, and reports success at once if already connected or failure 4 if a connect is in
 * progress. It first tries a BindAttempt, which completes later through a ServiceConnectTask. If
 * binding fails, it falls back to a ClientSession registered in ClientReceiver's shared set.
 * disconnect clears the listener, unregisters and closes whichever service object is held, and
 * resets the state.
 */
package app.bazaar.service;

import client.BindAttempt;
import client.ClientSession;

import connection.ServiceCloser;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import com.cafebazaar.servicebase.receiver.ClientReceiver;

import callback.ConnectionCallback;

public final class ServiceConnector {
    public final Application application;
    public final Application context;
    /**
     * disconnect nulls this field, so callbacks that arrive after a disconnect go nowhere.
     */
    public ConnectionCallback listener;
    /**
     * Holds either the BindAttempt or the ClientSession, and is read outside the lock in connect's
     * fast path.
     */
    public volatile Object service;
    public volatile int state;

    public ServiceConnector(Application application) {
        this.application = application;
        this.context = application;
    }

    public final void disconnect() {
        this.listener = null;
        Object obj = this.service;
        if (obj != null) {
            if (obj instanceof ClientSession) {
                ClientSession clientSession = (ClientSession) obj;
                // Uses the same lock as connect's registration, so the shared set is never changed
                // concurrently from here.
                synchronized (ClientReceiver.a) {
                    ClientReceiver.b.remove(clientSession);
                }
            }
            ((ServiceCloser) obj).close();
            this.service = null;
        }
        // The state resets even when no service was held.
        this.state = 0;
    }

    public final void connect(ConnectionCallback connectionCallback) {
        PackageInfo packageInfo;
        this.listener = connectionCallback;
        Context application = this.application;
        try {
            // Any lookup error counts as not installed.
            packageInfo = application.getPackageManager().getPackageInfo("com.farsitel.bazaar", 0);
        } catch (Exception unused) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            this.state = 0;
            connectionCallback.onFailure(1);
            return;
        }
        PackageInfo packageInfo2 = null;
        try {
            // If this second lookup fails, the version becomes 0, which fails the check below with
            // code 2.
            packageInfo2 = this.application.getPackageManager().getPackageInfo("com.farsitel.bazaar", 0);
        } catch (Exception unused2) {
        }
        // API 28 and later use the long version code, and older releases use the int field. For
        // example, 1700299 gives failure 2 and 1700300 passes.
        long longVersionCode = packageInfo2 == null ? 0L : Build.VERSION.SDK_INT >= 28 ? packageInfo2.getLongVersionCode() : packageInfo2.versionCode;
        if (longVersionCode < 1700300L) {
            this.state = 0;
            connectionCallback.onFailure(2);
            return;
        }
        // This comes after the install and version checks, so failures 1 and 2 are still reported
        // when called on the main thread.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalThreadStateException("This function has to call off the main thread.");
        }
        // The non-short-circuit & reads both volatile fields, and both must hold for the early
        // success.
        if ((this.state == 2) & (this.service != null)) {
            connectionCallback.onConnected();
            return;
        }
        synchronized (this) {
            if (this.state == 1) {
                connectionCallback.onFailure(4);
                return;
            }
            // Set under the lock before binding so overlapping calls see a connect in progress.
            // When run, the ServiceConnectTask handed to BindAttempt sets state 2 and calls
            // onConnected.
            this.state = 1;
            BindAttempt bindAttempt = new BindAttempt(this.context, new ServiceConnectTask(this, 1));
            // On a successful bind, the state stays 1 until the ServiceConnectTask runs and sets
            // 2.
            if (bindAttempt.bind()) {
                this.service = bindAttempt;
                return;
            }
        }
        // Reached only when bind returns false, while the state is still 1.
        ClientSession clientSession = new ClientSession(this.context);
        synchronized (ClientReceiver.a) {
            ClientReceiver.b.add(clientSession);
        }
        this.service = clientSession;
        synchronized (this) {
            this.state = 2;
            // This reads the field rather than the parameter, so a disconnect that runs in between
            // suppresses the callback.
            ConnectionCallback connectionCallback2 = this.listener;
            if (connectionCallback2 != null) {
                connectionCallback2.onConnected();
            }
        }
    }
}
