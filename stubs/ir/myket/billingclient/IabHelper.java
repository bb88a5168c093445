// Stand-in for Myket's billing library IabHelper (outside code), written from its callers: a billing service
// where nothing is paid; only a test's own addPurchase call records a purchase.
package ir.myket.billingclient;

import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;

import java.util.LinkedHashMap;
import java.util.Map;

/** Answers each billing request through its listener. */
public class IabHelper {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private final Map<String, Purchase> owned = new LinkedHashMap<>();

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Setup always succeeds here, unlike Myket's IabHelper, which binds the store's billing
        // service and can report failure.
        listener.onIabSetupFinished(new IabResult(RESULT_OK, "Setup successful."));
    }

    /** No payment is ever made here, so the flow ends as cancelled without a purchase. */
    public void launchPurchaseFlow(String sku, OnIabPurchaseFinishedListener listener) {
        listener.onIabPurchaseFinished(new IabResult(RESULT_USER_CANCELED, "Purchase of " + sku + " was not paid"), null);
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        // The listener runs at once on the calling thread here; Myket's library queries on a
        // background thread.
        listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refreshed."), new Inventory(new LinkedHashMap<>(owned)));
    }

    /** A consumed purchase is no longer owned; consuming one not owned fails. */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean wasOwned = owned.remove(purchase.sku) != null;
        listener.onConsumeFinished(purchase, wasOwned
                ? new IabResult(RESULT_OK, "Successful consume of sku " + purchase.sku)
                : new IabResult(RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.sku));
    }

    /** For tests only: records a paid purchase. */
    public void addPurchase(Purchase purchase) {
        owned.put(purchase.sku, purchase);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }
}
