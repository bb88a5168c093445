/*
 * Turns the billing helper's four completion callbacks into replies on one Flutter method-channel
 * result. Each callback serializes its result objects to JSON through channelHolder.json.g and
 * passes them to flutterResult.success. Setup replies with a bare JSON string. Purchase, consume
 * and inventory callbacks reply with a map whose "result" key is paired with either "purchase" or
 * "inventory". A Flutter result can be answered only once, so one adapter serves one pending
 * channel call.
 */
package billing.callback;

import kotlin.collections.MapsKt;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;

import java.util.Map;

import kotlin.Pair;

public final class BillingListenerAdapter implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnConsumeFinishedListener, IabHelper.QueryInventoryFinishedListener {
    public final MethodChannel.Result flutterResult;
    public final ChannelHolder channelHolder;

    public BillingListenerAdapter(MethodChannel.Result flutterResult, ChannelHolder channelHolder) {
        this.flutterResult = flutterResult;
        this.channelHolder = channelHolder;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult consumeResult) {
        // Only the result is checked for null here, and a null result throws before any reply is
        // sent. The purchase goes to the serializer unchecked.
        Intrinsics.checkNotNullParameter(consumeResult, "consumeResult");
        Map map = MapsKt.mapOf(
                new Pair("result", channelHolder.json.g(IabResult.class, consumeResult)),
                new Pair("purchase", channelHolder.json.g(Purchase.class, purchase))
        );
        flutterResult.success(map);
    }

    @Override
    public void onIabPurchaseFinished(IabResult purchaseResult, Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchaseResult, "purchaseResult");
        Map map = MapsKt.mapOf(
                new Pair("result", channelHolder.json.g(IabResult.class, purchaseResult)),
                new Pair("purchase", channelHolder.json.g(Purchase.class, purchase))
        );
        flutterResult.success(map);
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // Unlike the other callbacks, setup has no null check and replies with a plain string
        // rather than a map.
        String resultJson = channelHolder.json.g(IabResult.class, result);
        flutterResult.success(resultJson);
    }

    @Override
    public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
        Intrinsics.checkNotNullParameter(iabResult, "iabResult");
        Map map = MapsKt.mapOf(
                new Pair("result", channelHolder.json.g(IabResult.class, iabResult)),
                new Pair("inventory", channelHolder.json.g(Inventory.class, inventory))
        );
        flutterResult.success(map);
    }
}
