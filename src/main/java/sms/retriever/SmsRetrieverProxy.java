/*
 * Wraps a binder for the SMS retriever interface, passing its descriptor to BaseProxy and
 * returning the same binder from asBinder.
 */
package sms.retriever;

import android.os.IBinder;
import android.os.IInterface;

public final class SmsRetrieverProxy extends service.BaseProxy implements IInterface {
    public final IBinder binder;

    public SmsRetrieverProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
