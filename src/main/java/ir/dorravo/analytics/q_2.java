package ir.dorravo.analytics;

/** A session number listener as the session state calls it. */
public final class q_2 {
    private final h_2 listener;

    public q_2(h_2 listener) {
        this.listener = listener;
    }

    public void a(int sessionNumber) {
        listener.onSessionNumberChanged(sessionNumber);
    }
}
