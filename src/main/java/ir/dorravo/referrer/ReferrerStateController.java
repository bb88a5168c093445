/*
 * Wires the four retrievers to one ReferrerDataStore and to itself as listener. Each result is
 * therefore stored by the retriever before one of the logging callbacks below runs. The Huawei
 * source uses the plain base class, which has no request method of its own.
 */
package ir.dorravo.referrer;

import android.content.Context;

import ir.dorravo.SourceType;

import kotlin.Pair;

import logging.ApplicationHolder;

/** The four referrer retrievers over one store; it is their listener and logs each outcome. */
public final class ReferrerStateController {
    public final ReferrerDataStore store;
    public final GooglePlayReferrerRetriever mainRetriever;
    public final ReferrerRetriever huaweiRetriever;
    public final CafeBazaarReferrerRetriever cafeBazaarRetriever;
    public final MyketReferrerRetriever myketRetriever;

    public ReferrerStateController(Context context) {
        // Built first because every retriever constructor takes the store.
        store = new ReferrerDataStore(context);
        mainRetriever = new GooglePlayReferrerRetriever(context, store, this);
        huaweiRetriever = new ReferrerRetriever(context, SourceType.HUAWEI, store, this);
        cafeBazaarRetriever = new CafeBazaarReferrerRetriever(context, store, this);
        myketRetriever = new MyketReferrerRetriever(context, store, this);
    }

    public void onCaptured(SourceType source) {
        ApplicationHolder.logger.debug("Referrer", source + " referrer already captured");
    }

    public void onReceived(SourceType source, ReferrerData data) {
        // Only the received outcome logs the referrer text, as a referrer field on an info event.
        ApplicationHolder.logger.info("Referrer", source + " referrer received", new Pair("referrer", data.e));
    }

    public void onError(SourceType source) {
        ApplicationHolder.logger.warn("Referrer", source + " referrer not available");
    }
}
