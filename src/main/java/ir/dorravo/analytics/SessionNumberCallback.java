/*
 * Adapts a SessionNumberListener to the one-letter call a(sessionNumber) and passes each new
 * session number straight through to it.
 */
package ir.dorravo.analytics;

/** A session number listener as the session state calls it. */
public final class SessionNumberCallback {
    private final SessionNumberListener listener;

    public SessionNumberCallback(SessionNumberListener listener) {
        this.listener = listener;
    }

    public void a(int sessionNumber) {
        listener.onSessionNumberChanged(sessionNumber);
    }
}
