package ir.dorravo.analytics;

import async.Relay;

import ir.dorravo.analytics.messaging.User;

import java.util.function.Supplier;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Holds the user's attributes: d the user, made on first use, c a way to it, and e told TRUE on each change. */
public final class UserAttributesHolder {
    public final Lazy d = LazyKt.lazy(User::new);
    public final Supplier<User> c = () -> (User) d.getValue();
    public final Relay e = new Relay();
}
