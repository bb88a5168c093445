/*
 * Adapts a SessionIdListener to the one-letter call a(sessionId) and passes each new session id
 * straight through to it.
 */
package ir.dorravo.analytics;

/** A session id listener as the session state calls it. */
public final class SessionIdCallback {
    private final SessionIdListener listener;

    public SessionIdCallback(SessionIdListener listener) {
        this.listener = listener;
    }

    public void a(String sessionId) {
        listener.onSessionIdChanged(sessionId);
    }
}
