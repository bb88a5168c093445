/*
 * Adapts a listener to a Kotlin Function1: each call casts the value to String, passes it on and
 * returns Unit.
 */
package ir.dorravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Kind 1 (the one its callers use): hands each user id of provider's holder to listener. */
public final class UserIdCallback extends Lambda implements Function1 {
    public final UserIdListener listener;

    public UserIdCallback(UserIdListener listener, UserIdProvider provider, int kind) {
        // super(1) gives the lambda an arity of one.
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object userId) {
        listener.onUserIdReceived((String) userId);
        return Unit.INSTANCE;
    }
}
