/*
 * Stands in for the bound service. The constructor registers a receiver for Bazaar's answer, sends
 * the request broadcast and schedules a 5 s cutoff on the main looper. getReferrer returns
 * whatever answer has arrived so far, or null.
 */
package ir.dorravo.referrer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.tasks.TaskAction;

import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver;

/**
 * Bazaar by broadcast, used when its service can't be bound: made, it asks Bazaar at once. callback is
 * signalled when the answer (response) arrives (through ClientReceiver), or after 5 s without one.
 */
public final class BroadcastCommunicator implements Communicator {
    public final Context context;
    public final ClientCallback callback;
    /**
     * volatile, so an answer written on the receiver's side is seen by getReferrer callers on any
     * thread.
     */
    public volatile Bundle response;

    public BroadcastCommunicator(Context context, ClientCallback callback) {
        this.context = context;
        this.callback = callback;
        ClientReceiver receiver = new ClientReceiver();
        IntentFilter filter = new IntentFilter("com.farsitel.bazaar.referrer.get");
        // From API 33 the exported flag is passed, because the answer comes from another app;
        // older releases use the call without the flag.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        // setPackage limits the request to Bazaar's package, and package_name tells Bazaar which
        // app is asking.
        context.sendBroadcast(new Intent("com.farsitel.bazaar.referrer.request").setPackage("com.farsitel.bazaar")
                .putExtra("package_name", context.getPackageName()));
        // The wait ends after 5 s; then this communicator stops listening.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            new TaskAction(17, this).invoke();
            // After the cutoff the communicator is dropped and the receiver unregistered, so a
            // later answer is no longer received.
            ClientReceiver.communicators.remove(this);
            context.unregisterReceiver(receiver);
        }, 5000L);
    }

    @Override
    public Bundle getReferrer() {
        return response;
    }
}
