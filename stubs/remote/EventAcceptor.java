// Stand-in for Google Play services' remote call (outside code), written from its callers.
package remote;

public interface EventAcceptor {
    /** Runs the call on the connected client, completing the task. */
    void accept(Object client, Object completion);
}
