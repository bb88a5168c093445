package callbacks;

import L6.ActionFn;

import android.os.Bundle;

import ir.dorravo.referrer.ReferrerRetriever;

import java.util.concurrent.TimeUnit;

import z6.Unit;

/** Hands Myket's answer to the retriever. */
public final class MyketCallback implements ActionFn {
    public final Object retriever;

    public MyketCallback(Object retriever) {
        this.retriever = retriever;
    }

    @Override
    public Object invoke(Object answer) {
        ((ReferrerRetriever) retriever).onAnswer((Bundle) answer, TimeUnit.SECONDS);
        return Unit.a;
    }
}
