package ir.dorravo.analytics;

/** Told the id of each new session. */
public interface g_2 {
    void onSessionIdChanged(String sessionId);
}
