package ir.dorravo.analytics;

/** Told the number of each new session. */
public interface h_2 {
    void onSessionNumberChanged(int sessionNumber);
}
