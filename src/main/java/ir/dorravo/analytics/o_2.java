package ir.dorravo.analytics;

/** A session id listener as the session state calls it. */
public final class o_2 {
    private final g_2 listener;

    public o_2(g_2 listener) {
        this.listener = listener;
    }

    public void a(String sessionId) {
        listener.onSessionIdChanged(sessionId);
    }
}
