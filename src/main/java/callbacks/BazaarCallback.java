/*
 * Casts the answer to a Bundle and the stored retriever to ReferrerRetriever, then passes both on
 * with milliseconds as the time unit, and always returns Unit.
 */
package callbacks;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;

import ir.dorravo.referrer.ReferrerRetriever;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** Kind 4 (the only kind made): hands Bazaar's answer (times in milliseconds) to the retriever. */
public final class BazaarCallback implements Function1 {
    public final Object retriever;

    public BazaarCallback(int kind, Object retriever) {
        this.retriever = retriever;
    }

    @Override
    public Object invoke(Object answer) {
        ((ReferrerRetriever) retriever).onAnswer((Bundle) answer, TimeUnit.MILLISECONDS);
        return Unit.INSTANCE;
    }
}
