/*
 * Owns one SessionState, created with the Session and never replaced.
 */
package ir.dorravo.session;

/** The session manager: state is the current session's state. */
public final class Session {
    public final SessionState state = new SessionState();
}
