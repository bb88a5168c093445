package ir.dorravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Kind 1 (the one its callers use): hands each user id of provider's holder to listener. */
public final class j_2 extends Lambda implements Function1 {
    public final b_2 listener;

    public j_2(b_2 listener, c_2 provider, int kind) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object userId) {
        listener.onUserIdReceived((String) userId);
        return Unit.INSTANCE;
    }
}
