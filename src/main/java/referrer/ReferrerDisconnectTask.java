/*
 * Runs when the referrer service disconnects, bound to a ReferrerClient as its receiver. It
 * returns the client to state 0 unless it is closed, then tells the listener through a
 * DisconnectAction on the main thread.
 */
package referrer;

import actions.DisconnectAction;

import android.os.Looper;

import listeners.ReferrerListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.ws.ActionRunnable;

public final class ReferrerDisconnectTask extends FunctionReferenceImpl implements Function0 {
    /**
     * extraFlags is accepted but never passed on.
     */
    public ReferrerDisconnectTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        ReferrerClient referrerClient = (ReferrerClient) getBoundReceiver();
        // A closed client stays at 3, so startConnection still refuses it.
        if (referrerClient.connectionState != 3) {
            referrerClient.connectionState = 0;
        }
        ReferrerListener listener = referrerClient.listener;
        DisconnectAction disconnectAction = new DisconnectAction(3, listener);
        // Uses the same main-thread rule as dispatchResult.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            disconnectAction.invoke();
        } else {
            referrerClient.handler.post(new ActionRunnable(11, disconnectAction));
        }
        return Unit.INSTANCE;
    }
}
