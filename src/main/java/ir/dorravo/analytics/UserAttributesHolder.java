/*
 * Registered as a component by the start-up provider; the User is built on first read, and
 * userSupplier reads through the same Lazy, so both give one instance.
 */
package ir.dorravo.analytics;

import async.Relay;

import ir.dorravo.analytics.messaging.User;

import java.util.function.Supplier;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Holds the user's attributes: user the user, made on first use, userSupplier a way to it, and changes told TRUE on each change. */
public final class UserAttributesHolder {
    public final Lazy user = LazyKt.lazy(User::new);
    public final Supplier<User> userSupplier = () -> (User) user.getValue();
    public final Relay changes = new Relay();
}
