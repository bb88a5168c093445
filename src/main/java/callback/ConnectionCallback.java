/*
 * Two callbacks: one for a connection that was made, and one that takes an integer failure code.
 */
package callback;

/** What ServiceConnector reports to: a made connection, or a failure code (1 not installed, 2 too old, 4 busy, 5 service error). */
public interface ConnectionCallback {
    void onConnected();

    void onFailure(int code);
}
