package ir.dorravo.analytics;

/** Tells a session number listener the current number. */
public final class p_2 implements Runnable {
    private final h_2 listener;
    private final int sessionNumber;

    public p_2(h_2 listener, int sessionNumber) {
        this.listener = listener;
        this.sessionNumber = sessionNumber;
    }

    @Override
    public void run() {
        listener.onSessionNumberChanged(sessionNumber);
    }
}
