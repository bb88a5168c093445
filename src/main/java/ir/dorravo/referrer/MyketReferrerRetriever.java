/*
 * Myket retriever that puts off creating its binding client until the lazy value is first read. It
 * shares the base class's store and listener handling for every outcome.
 */
package ir.dorravo.referrer;

import android.content.Context;

import ir.dorravo.SourceType;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Asks Myket through its client, made when first needed. */
public final class MyketReferrerRetriever extends ReferrerRetriever {
    public final Lazy<MyketReferrerClient> client;

    public MyketReferrerRetriever(Context context, ReferrerDataStore store, ReferrerStateController listener) {
        super(context, SourceType.MYKET, store, listener);
        this.client = LazyKt.lazy(() -> new MyketReferrerClient(context));
    }
}
