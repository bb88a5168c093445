package sms.retriever;

import F0.l;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import h3.d_2;
import i3.g_2;
import i3.h_2;

public final class SmsRetrieverClient extends com.google.android.gms.common.internal.a_2 {
    public SmsRetrieverClient(Context context, Looper looper, int id, l settings, g_2 connectedListener, h_2 failedListener, int flags) {
        super(context, looper, id, settings, connectedListener, failedListener, flags);
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final int h() {
        return 12451000;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final IInterface m(IBinder iBinder) {
        // A null binder yields no interface rather than a proxy around null.
        if (iBinder == null) {
            return null;
        }
        // An in-process object of this class is reused; anything else, including a remote binder,
        // gets a new proxy.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        return localInterface instanceof SmsRetrieverProxy ? (SmsRetrieverProxy) localInterface : new SmsRetrieverProxy(iBinder);
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final d_2[] n() {
        return SmsRetrieverFeatures.features;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String q() {
        // Same descriptor string as queried in m(); keep the two identical or the local lookup
        // never matches.
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String r() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }
}
