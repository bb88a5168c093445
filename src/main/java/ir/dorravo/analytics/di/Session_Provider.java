/*
 * Finds the registered Session through the component registry; INSTANCE is its only instance.
 */
package ir.dorravo.analytics.di;

import ir.dorravo.internal.Provider;
import ir.dorravo.session.Session;

public final class Session_Provider extends Provider<Session> {
    public static final Session_Provider INSTANCE = new Session_Provider();

    private Session_Provider() {
        super(Session.class);
    }
}
