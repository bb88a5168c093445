/*
 * A referrer retriever for the CAFEBAZAAR source; it builds its Bazaar client only on first
 * access.
 */
package ir.dorravo.referrer;

import android.content.Context;

import ir.dorravo.SourceType;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Asks Bazaar through its client, made when first needed. */
public final class CafeBazaarReferrerRetriever extends ReferrerRetriever {
    public final Lazy<CafeBazaarReferrerClient> client;

    public CafeBazaarReferrerRetriever(Context context, ReferrerDataStore store, ReferrerStateController listener) {
        super(context, SourceType.CAFEBAZAAR, store, listener);
        // Kotlin's default lazy is synchronized, so reads that race on first access still make a
        // single client.
        this.client = LazyKt.lazy(() -> new CafeBazaarReferrerClient(context));
    }
}
