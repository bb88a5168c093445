package actions;

import listeners.ReferrerListener;
import referrer.ReferrerResponseCallback;

/** Tells a Myket request that the referrer service went away (response code -1). */
public final class DisconnectAction implements L6.a_2 {
    public final ReferrerListener listener;

    public DisconnectAction(int i, ReferrerListener listener) {
        this.listener = listener;
    }

    @Override
    public Object a() {
        return new ReferrerResponseCallback(listener, -1).a();
    }
}
