/*
 * Holds the state of one store connection that other classes fill in: the bound connection and its
 * binder, or a registered receiver and the broadcast answer. It also holds a main-looper handler
 * from which ReceiverCallback removes the pending timeout. referrerDetails reads whichever source
 * has data, and close releases both, so one class serves both paths.
 */
package connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import binding.ReferrerServiceConnection;

import kotlin.jvm.functions.Function0;

import client.BindAttempt;

/**
 * One connection to Myket's install referrer: either its bound service (through boundConnection)
 * or the broadcast fallback (a registered receiver and the store's answer).
 */
public final class ClientCall implements ServiceCloser {
    public final Context context;
    public final Handler handler;
    /** Runs when the bound service goes away; null for the broadcast fallback. */
    public final Function0 onDisconnected;
    public ReferrerServiceConnection boundConnection;
    public volatile IBinder service;
    public BroadcastReceiver receiver;
    /** The store's broadcast answer. */
    public volatile Bundle answer;

    public ClientCall(Context context, Function0 onDisconnected) {
        this.context = context;
        this.onDisconnected = onDisconnected;
        // The handler is bound to the main looper, so anything posted to it runs on the main
        // thread, whichever thread built the call.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public ClientCall(Context context) {
        this(context, null);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // The receiver is saved before registering so that close can unregister it later.
        this.receiver = receiver;
        // The store's answer comes from another app, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void sendBroadcast(String action, Bundle extras) {
        // setPackage limits the broadcast to the one store package, so other apps do not receive
        // the request.
        context.sendBroadcast(new Intent(action).setPackage("ir.mservices.market").putExtras(extras));
    }

    /** The referrer details: the broadcast answer, or else asked of the bound service (transaction 1). */
    public Bundle referrerDetails() throws RemoteException {
        // A broadcast answer wins; with none, a null binder makes fetchDetails throw
        // DeadObjectException.
        Bundle broadcastAnswer = this.answer;
        if (broadcastAnswer != null) {
            return broadcastAnswer;
        }
        return BindAttempt.fetchDetails(this.service, context);
    }

    /** Releases the connection: unbinds the service and unregisters the receiver, whichever are held. */
    public void close() {
        ReferrerServiceConnection connection = this.boundConnection;
        // Fields are cleared before anything is released, so a second close finds nothing and does
        // not unbind or unregister twice.
        this.boundConnection = null;
        this.service = null;
        if (connection != null) {
            context.unbindService(connection);
        }
        BroadcastReceiver registered = this.receiver;
        this.receiver = null;
        if (registered != null) {
            context.unregisterReceiver(registered);
        }
    }
}
