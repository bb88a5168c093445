/*
 * Passes every received intent to TaskAction kind 19. The static list of waiting
 * BroadcastCommunicators is shared by all receiver instances.
 */
package ir.dorravo.referrer.cafebazaar.communicators.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.tasks.TaskAction;

import java.util.ArrayList;

/** Hands Bazaar's broadcast answer to every waiting BroadcastCommunicator (main thread only). */
public final class ClientReceiver extends BroadcastReceiver {
    public static final ArrayList communicators = new ArrayList();

    @Override
    public void onReceive(Context context, Intent intent) {
        new TaskAction(19, intent).invoke();
    }
}
