package com.google.android.material.datepicker;

import L6.ActionFn;

import android.os.Bundle;

import ir.dorravo.referrer.ReferrerRetriever;

import java.util.concurrent.TimeUnit;

import z6.Unit;

/** Kind 4 (the only kind made): hands Bazaar's answer (times in milliseconds) to the retriever v. */
public final class h_2 implements ActionFn {
    public final Object v;

    public h_2(int kind, Object v) {
        this.v = v;
    }

    @Override
    public Object invoke(Object answer) {
        ((ReferrerRetriever) v).onAnswer((Bundle) answer, TimeUnit.MILLISECONDS);
        return Unit.a;
    }
}
