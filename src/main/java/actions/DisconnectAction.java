/*
 * Wraps the listener in a Function0; each invoke() builds a fresh response callback with code -1
 * and returns whatever that callback's invoke() returns.
 */
package actions;

import kotlin.jvm.functions.Function0;

import listeners.ReferrerListener;
import referrer.ReferrerResponseCallback;

/** Tells a Myket request that the referrer service went away (response code -1). */
public final class DisconnectAction implements Function0 {
    public final ReferrerListener listener;

    public DisconnectAction(int i, ReferrerListener listener) {
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        return new ReferrerResponseCallback(listener, -1).invoke();
    }
}
