package ir.dorravo.analytics;

import ir.dorravo.internal.Provider;

public final class UserAttributesHolder_Provider extends Provider<f_2> {
    public static final UserAttributesHolder_Provider INSTANCE = new UserAttributesHolder_Provider();

    private UserAttributesHolder_Provider() {
        super(f_2.class);
    }
}
