/*
 * Connects to the Myket install referrer service and reports the outcome to a listener.
 * startConnection guards on connectionState, checks the installed Myket version, resolves the bind
 * intent and binds. Every failure reports code 1, through dispatchResult or ReferrerCallback.
 * dispatchResult wraps the listener and code in a ReferrerResponseCallback and runs it on the main
 * thread. The ReferrerDisconnectTask given to ClientCall resets the state when the service drops.
 */
package referrer;

import kotlin.jvm.internal.Intrinsics;

import app.referrer.ReferrerCallback;

import connection.ClientCall;

import binding.ReferrerServiceConnection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ir.myket.billingclient.util.QueryFlags;

import java.util.List;

import listeners.ReferrerListener;
import okhttp3.internal.ws.ActionRunnable;

public final class ReferrerClient {
    public final Context context;
    public final Handler handler;
    /**
     * Holds 0 when idle or after a failure, 1 while connecting, 2 once connected and 3 when
     * closed, as the log and exception messages show. It is volatile, so a write on one thread is
     * seen by reads on another.
     */
    public volatile int connectionState;
    public ReferrerListener listener;
    public ClientCall serviceConnection;

    public ReferrerClient(Context context) {
        // Keeps the application context rather than the caller's, so a passed-in Activity is not
        // held.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.context = applicationContext;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Code 0 marks the client connected; other codes leave connectionState as it is. The listener
     * runs inline when called on the main thread and is posted otherwise, so it only ever runs on
     * the main thread. For example, dispatchResult(1) from a background thread posts the callback
     * and leaves the state unchanged.
     */
    public final void dispatchResult(int i) {
        if (i == 0) {
            this.connectionState = 2;
        }
        ReferrerResponseCallback callback = new ReferrerResponseCallback(this.listener, i);
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            callback.invoke();
        } else {
            this.handler.post(new ActionRunnable(11, callback));
        }
    }

    public final void startConnection(ReferrerListener listener) {
        boolean bound;
        // State 2 with a null serviceConnection is not treated as connected and falls through to a
        // fresh connection attempt.
        if (this.connectionState == 2 && this.serviceConnection != null) {
            Log.w("MyketReferrerClient", "Client is already connected; ignoring startConnection().");
            return;
        }
        if (this.connectionState == 1) {
            Log.w("MyketReferrerClient", "Client is already connecting; ignoring startConnection().");
            return;
        }
        // A closed client is never reused; the caller must build a new instance.
        if (this.connectionState == 3) {
            throw new IllegalStateException("This client has been closed; create a new instance.");
        }
        // The listener is stored before any result can be dispatched, so every later path reaches
        // it.
        this.listener = listener;
        this.connectionState = 1;
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo("ir.mservices.market", 0);
            Intrinsics.checkNotNull(packageInfo);
            // getLongVersionCode exists only from API 28; older releases expose the int
            // versionCode.
            long longVersionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            // Older Myket versions have no install referrer service.
            if (longVersionCode < 1030) {
                Log.w("MyketReferrerClient", "Myket (ir.mservices.market) is not installed, or its version does not support the install referrer feature (requires versionCode >= 1030).");
                // Returning to 0 before reporting lets a later startConnection call try again.
                this.connectionState = 0;
                dispatchResult(1);
                return;
            }
            Context context = this.context;
            // The bound receiver is this client, so a disconnect reported through ClientCall runs
            // ReferrerDisconnectTask.invoke against it.
            ClientCall clientCall = new ClientCall(context, new ReferrerDisconnectTask(0, this, ReferrerClient.class, "handleServiceDisconnected", "handleServiceDisconnected()V", 0, 0));
            ReferrerCallback referrerCallback = new ReferrerCallback(2, this, clientCall);
            Intent intent = new Intent("ir.mservices.market.InstallReferrerService.BIND");
            intent.setPackage("ir.mservices.market");
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> services = Build.VERSION.SDK_INT >= 33 ? packageManager.queryIntentServices(intent, QueryFlags.g()) : packageManager.queryIntentServices(intent, 512);
            Intrinsics.checkNotNull(services);
            // With no matching service the bind is never tried and code 1 is reported.
            if (services.isEmpty()) {
                Log.w("AidlReferrerConnection", "No resolvable Myket referrer service for " + intent + ".");
                referrerCallback.invoke(1);
                return;
            }
            ReferrerServiceConnection connection = new ReferrerServiceConnection(clientCall, referrerCallback);
            // The connection is attached before binding and cleared again if binding fails.
            clientCall.boundConnection = connection;
            try {
                // An exception from bindService is logged and treated like a false return, so both
                // cases reach the same failure path.
                bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Log.w("AidlReferrerConnection", "Could not bind to the Myket referrer service.", e);
                bound = false;
            }
            if (!bound) {
                Log.w("AidlReferrerConnection", "Could not bind to the Myket referrer service.");
                clientCall.boundConnection = null;
                referrerCallback.invoke(1);
            }
        } catch (PackageManager.NameNotFoundException unused) {
            Log.w("MyketReferrerClient", "Myket (ir.mservices.market) is not installed, or its version does not support the install referrer feature (requires versionCode >= 1030).");
            this.connectionState = 0;
            dispatchResult(1);
        }
    }
}
