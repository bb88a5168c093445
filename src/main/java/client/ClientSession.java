/*
 * Turns an asynchronous broadcast exchange into a blocking call. fetchBundle registers a receiver,
 * broadcasts the request and waits on a one-shot latch. onAnswer fills in the answer and releases
 * the latch, and close releases it too and unregisters the receiver. Whichever of onAnswer and
 * close comes first decides the result.
 */
package client;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.cafebazaar.servicebase.receiver.ClientReceiver;
import connection.ServiceCloser;

import java.util.concurrent.CountDownLatch;

/**
 * Bazaar's broadcast fallback: asks the store by broadcast and waits for its answer, which
 * ClientReceiver hands to every session in ClientReceiver.b. Closing ends the wait with no answer.
 */
public final class ClientSession implements BundleService, ServiceCloser {
    public final Context context;
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile Bundle answer;
    private ClientReceiver receiver;

    public ClientSession(Context context) {
        this.context = context;
    }

    @Override
    public Bundle fetchBundle() throws RemoteException {
        // Checking the latch and registering happen under the same lock as close, so close cannot
        // run between them and leave a receiver registered after closing.
        synchronized (this) {
            // Closed before asking: there is nothing to wait for.
            if (answered.getCount() == 0) {
                return null;
            }
            receiver = new ClientReceiver();
            IntentFilter filter = new IntentFilter(ClientReceiver.ANSWER);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        context.sendBroadcast(new Intent("com.cafebazaar.referrer.GET").setPackage("com.farsitel.bazaar")
                .putExtra("package_name", context.getPackageName()));
        try {
            // Waits with no time limit: only onAnswer or close can release it, and an interrupt
            // becomes a RemoteException.
            answered.await();
        } catch (InterruptedException e) {
            throw new RemoteException("Interrupted while waiting for Bazaar.");
        }
        return answer;
    }

    /** The store's answer; only the first one counts. */
    public void onAnswer(Bundle extras) {
        if (answered.getCount() > 0) {
            // The answer is written before the count drops, so the waiting thread reads it after
            // await returns.
            answer = extras;
            answered.countDown();
        }
    }

    @Override
    public synchronized void close() {
        answered.countDown();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
