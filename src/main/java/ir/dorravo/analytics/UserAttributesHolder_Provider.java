/*
 * Finds the registered UserAttributesHolder through the component registry; INSTANCE is its only
 * instance, since the constructor is private.
 */
package ir.dorravo.analytics;

import ir.dorravo.internal.Provider;

public final class UserAttributesHolder_Provider extends Provider<UserAttributesHolder> {
    public static final UserAttributesHolder_Provider INSTANCE = new UserAttributesHolder_Provider();

    private UserAttributesHolder_Provider() {
        super(UserAttributesHolder.class);
    }
}
