/*
 * Captures a listener and a session number when built, then delivers that fixed number on each
 * run, so it can be handed to any executor or handler.
 */
package ir.dorravo.analytics;

/** Tells a session number listener the current number. */
public final class SessionNumberNotifier implements Runnable {
    private final SessionNumberListener listener;
    private final int sessionNumber;

    public SessionNumberNotifier(SessionNumberListener listener, int sessionNumber) {
        this.listener = listener;
        this.sessionNumber = sessionNumber;
    }

    @Override
    public void run() {
        listener.onSessionNumberChanged(sessionNumber);
    }
}
