// Stand-in for Bazaar's servicebase client library receiver (outside code), written from its callers.
package com.cafebazaar.servicebase.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import client.ClientSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Hands Bazaar's broadcast answer to every waiting session in b (guarded by a). */
public final class ClientReceiver extends BroadcastReceiver {
    public static final String ANSWER = "com.cafebazaar.referrer.RESULT";
    public static final Object a = new Object();
    public static final Set<ClientSession> b = new HashSet<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        List<ClientSession> sessions;
        synchronized (a) {
            sessions = new ArrayList<>(b);
        }
        for (ClientSession session : sessions) {
            session.onAnswer(intent.getExtras());
        }
    }
}
