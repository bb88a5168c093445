// Stand-in for Myket's billing library Purchase (outside code), written from its callers.
package ir.myket.billingclient.util;

/** A paid product: its sku and the store's purchase token. */
public final class Purchase {
    public final String sku;
    public final String token;

    public Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }
}
