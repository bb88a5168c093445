/*
 * Names the three stages the Bazaar client's link to the store app can be in.
 */
package ir.dorravo.referrer;

/** The Bazaar client's link to the store app. */
public enum ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED
}
