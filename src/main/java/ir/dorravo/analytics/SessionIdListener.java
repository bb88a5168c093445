/*
 * Gets the id of each new session, as passed through SessionIdCallback.
 */
package ir.dorravo.analytics;

/** Told the id of each new session. */
public interface SessionIdListener {
    void onSessionIdChanged(String sessionId);
}
