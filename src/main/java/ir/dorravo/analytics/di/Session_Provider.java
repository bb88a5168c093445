package ir.dorravo.analytics.di;

import ir.dorravo.internal.Provider;
import ir.dorravo.session.a_2;

public final class Session_Provider extends Provider<a_2> {
    public static final Session_Provider INSTANCE = new Session_Provider();

    private Session_Provider() {
        super(a_2.class);
    }
}
