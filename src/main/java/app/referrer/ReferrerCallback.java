/*
 * Bundles four callbacks into one Function1, where the types of owner and payload depend on the
 * branch. Kind 0 takes a store editor, sets the last key and removes that key through
 * ReferrerStore. Kind 1 takes a throwable and removes the payload runnable from the owner's
 * handler. Kind 2 and any other kind take an integer status for a ReferrerClient. A zero status
 * adopts the payload connection and reports success. A nonzero status closes the connection: kind
 * 2 then starts a broadcast fallback, and the default branch reports the code.
 */
package app.referrer;

import kotlin.jvm.functions.Function1;
import coroutines.CallbackRunnable;
import kotlin.jvm.internal.Ref;
import connection.ClientCall;
import coroutines.ReferrerOwner;
import datastore.StoreEditor;
import referrer.ReferrerClient;
import kotlin.Unit;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.UUID;

public final class ReferrerCallback implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    // kind selects which callback invoke runs
    public ReferrerCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                // Records the key as the last one written, then removes it through the store
                String lastkey = (String) this.payload;
                ReferrerStore cache = (ReferrerStore) this.owner;
                StoreEditor edit = (StoreEditor) arg;
                // lastKey is written before removeKey runs, so the same edit already records this
                // key as the most recent one.
                edit.put(ReferrerStore.lastKey, lastkey);
                cache.removeKey(edit, lastkey);
                return null;
            case 1:
                // Cancels the pending runnable on the owner's handler
                Throwable err = (Throwable) arg;
                Handler hand = ((ReferrerOwner) this.owner).handler;
                CallbackRunnable pending = (CallbackRunnable) this.payload;
                // The throwable is never inspected; whatever arrives, the runnable is taken off
                // the handler queue, so it does not run if it is still pending.
                hand.removeCallbacks(pending);
                return Unit.INSTANCE;
            case 2:
                    // Result of the AIDL bind.
                    ClientCall callingContext = (ClientCall) this.payload;
                    ReferrerClient client = (ReferrerClient) this.owner;
                    int inputStatus = (Integer) arg;
                    // The connection is stored on the client before dispatching, so it is already
                    // set when dispatchResult runs.
                    if (inputStatus == 0) {
                        client.serviceConnection = callingContext;
                        client.dispatchResult(0);
                        return Unit.INSTANCE;
                    }
                    // AIDL bind failed: retry over the broadcast channel.
                    Log.w("MyketReferrerClient",
                            "AIDL connection failed (code=" + inputStatus + "); falling back to broadcast.");
                    // The failed connection is closed before a new ClientCall on the same context
                    // is built for the fallback.
                    callingContext.close();
                    ClientCall fallback = new ClientCall(client.context);
                    // Kind 3 sends any status it is later invoked with through the default branch,
                    // tied to this client and the new connection.
                    ReferrerCallback dispatcherTask = new ReferrerCallback(3, client, fallback);
                    // Register a receiver, arm a timeout and send the ping.
                    String clientId = UUID.randomUUID().toString();
                    // The receiver is created before the task, so these boxes let each of them
                    // reach the other, and the shared cancelled flag, once both exist.
                    Ref.ObjectRef holder = new Ref.ObjectRef();
                    Ref.ObjectRef timeoutRef = new Ref.ObjectRef();
                    Ref.BooleanRef cancelled = new Ref.BooleanRef();
                    holder.element = new ReceiverCallback(clientId, cancelled, fallback, timeoutRef, holder, dispatcherTask);
                    timeoutRef.element = new ReceiverTask(cancelled, fallback, timeoutRef, holder, dispatcherTask, 1);
                    IntentFilter filter = new IntentFilter("ir.mservices.market.installReferrerPing");
                    // Registering the receiver and posting the 3000 ms task both happen before the
                    // broadcast is sent, so a quick reply cannot arrive before a receiver is
                    // listening.
                    fallback.registerReceiver((BroadcastReceiver) holder.element, filter);
                    ((Handler) fallback.handler).postDelayed((Runnable) timeoutRef.element, 3000L);
                    Bundle extras = new Bundle();
                    extras.putString("package_name", client.context.getPackageName());
                    extras.putString("secure", clientId);
                    fallback.sendBroadcast("ir.mservices.market.installReferrerPing", extras);
                    // This branch returns without dispatching any result to the client.
                    return Unit.INSTANCE;
                default:
                // Result of the broadcast fallback.
                ClientCall ctx = (ClientCall) this.payload;
                ReferrerClient cl0 = (ReferrerClient) this.owner;
                int code = (Integer) arg;
                // Success mirrors the first branch: the fallback connection becomes the client's
                // connection before success is dispatched.
                if (code == 0) {
                    cl0.serviceConnection = ctx;
                    cl0.dispatchResult(0);
                    return Unit.INSTANCE;
                }
                Log.w("MyketReferrerClient",
                        "Broadcast fallback failed too (code=" + code + ").");
                // Unlike the first branch, a failure here is final: the connection is closed and
                // the nonzero code itself is passed to dispatchResult.
                ctx.close();
                cl0.dispatchResult(code);
                return Unit.INSTANCE;
        }
    }
}
