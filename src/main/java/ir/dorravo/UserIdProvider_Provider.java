/*
 * A singleton Provider for UserIdProvider, built once with that class.
 */
package ir.dorravo;

import ir.dorravo.internal.Provider;

public final class UserIdProvider_Provider extends Provider<UserIdProvider> {
    public static final UserIdProvider_Provider INSTANCE = new UserIdProvider_Provider();

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private UserIdProvider_Provider() {
        super(UserIdProvider.class);
    }
}
