package ir.dorravo.session;

/** The session manager: b is the current session's state. */
public final class Session {
    public final SessionState b = new SessionState();
}
