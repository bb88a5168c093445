/*
 * Gets each new session number, through SessionNumberCallback or SessionNumberNotifier.
 */
package ir.dorravo.analytics;

/** Told the number of each new session. */
public interface SessionNumberListener {
    void onSessionNumberChanged(int sessionNumber);
}
