// Stand-in for Myket's billing library Inventory (outside code), written from its callers.
package ir.myket.billingclient.util;

import java.util.Map;

/** The purchases the user owns, by sku. */
public final class Inventory {
    public final Map<String, Purchase> purchases;

    public Inventory(Map<String, Purchase> purchases) {
        this.purchases = purchases;
    }
}
