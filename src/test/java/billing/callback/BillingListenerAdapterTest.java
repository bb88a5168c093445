/*
 * Passes one BillingListenerAdapter to IabHelper's setup, purchase, inventory and consume calls,
 * and records everything the adapter forwards to a Flutter MethodChannel.Result. Each callback
 * adds one entry, so the list indexes follow the call order. Results and purchases arrive as JSON
 * strings, alone or in a map under "result", "purchase" and "inventory". Null arguments throw
 * before anything is forwarded.
 */
package billing.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import io.flutter.plugin.common.MethodChannel;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BillingListenerAdapterTest {
    @Test
    public void billingCallbacksReachTheFlutterResult() {
        List<Object> sent = new ArrayList<>();
        // This result records every call, even though the adapter answers it many times, so index
        // i is the i-th reply.
        MethodChannel.Result flutter = new MethodChannel.Result() {
            public void success(Object result) {
                sent.add(result);
            }

            public void error(String code, String message, Object details) {
                sent.add("error " + code);
            }

            public void notImplemented() {
                sent.add("notImplemented");
            }
        };
        BillingListenerAdapter adapter = new BillingListenerAdapter(flutter, new ChannelHolder());
        IabHelper billing = new IabHelper();
        billing.startSetup(adapter);
        // A null result is forwarded as the string "null" rather than skipped, which is entry 1.
        adapter.onIabSetupFinished(null);
        billing.launchPurchaseFlow("gold", adapter);
        billing.queryInventoryAsync(adapter);
        Purchase gold = new Purchase("gold", "t1");
        // Adding the purchase between the two inventory queries makes the second inventory hold
        // gold while the first is empty.
        billing.addPurchase(gold);
        billing.queryInventoryAsync(adapter);
        billing.consumeAsync(gold, adapter);
        // The first consume removes gold, so this second consume is answered with response 8, item
        // not owned.
        billing.consumeAsync(gold, adapter);

        assertEquals("{\"message\":\"Setup successful.\",\"response\":0}", sent.get(0));
        assertEquals("null", sent.get(1));
        Map purchase = (Map) sent.get(2);
        assertEquals("{\"message\":\"Purchase of gold was not paid\",\"response\":1}", purchase.get("result"));
        assertEquals("null", purchase.get("purchase"));
        assertEquals("{\"purchases\":{}}", ((Map) sent.get(3)).get("inventory"));
        String goldJson = "{\"sku\":\"gold\",\"token\":\"t1\"}";
        assertEquals("{\"purchases\":{\"gold\":" + goldJson + "}}", ((Map) sent.get(4)).get("inventory"));
        Map consumed = (Map) sent.get(5);
        assertEquals("{\"message\":\"Successful consume of sku gold\",\"response\":0}", consumed.get("result"));
        assertEquals(goldJson, consumed.get("purchase"));
        assertEquals("{\"message\":\"Item not owned: gold\",\"response\":8}", ((Map) sent.get(6)).get("result"));
        assertEquals(7, sent.size());

        // These calls throw NullPointerException on the null argument, and the unchanged size of 7
        // shows nothing reached Flutter first.
        assertThrows(NullPointerException.class, () -> adapter.onIabPurchaseFinished(null, gold));
        assertThrows(NullPointerException.class, () -> adapter.onConsumeFinished(gold, null));
        assertThrows(NullPointerException.class, () -> adapter.onQueryInventoryFinished(null, null));
        assertEquals(7, sent.size());
    }
}
