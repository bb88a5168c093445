/*
 * Unlike the Bazaar callback, passes the answer bundle to the retriever with seconds as its time
 * unit; an argument of the wrong type throws ClassCastException.
 */
package callbacks;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;

import ir.dorravo.referrer.ReferrerRetriever;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** Hands Myket's answer to the retriever. */
public final class MyketCallback implements Function1 {
    public final Object retriever;

    public MyketCallback(Object retriever) {
        this.retriever = retriever;
    }

    @Override
    public Object invoke(Object answer) {
        ((ReferrerRetriever) retriever).onAnswer((Bundle) answer, TimeUnit.SECONDS);
        return Unit.INSTANCE;
    }
}
