// Stand-in for Myket's billing library IabResult (outside code), written from its callers.
package ir.myket.billingclient.util;

/** The outcome of a billing call: a response code (0 is success) and its message. */
public final class IabResult {
    public final int response;
    public final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }
}
