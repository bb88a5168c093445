/*
 * Binder client for the Google Play services SMS Retriever API. BaseGmsClient takes the start
 * action, the service descriptor, the minimum APK version and the feature list from these
 * overrides. When the service binds, createServiceInterface wraps the returned binder in a
 * SmsRetrieverProxy.
 */
package sms.retriever;

import com.google.android.gms.common.internal.ClientSettings;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class SmsRetrieverClient extends BaseGmsClient {
    public SmsRetrieverClient(Context context, Looper looper, int id, ClientSettings settings, ConnectionCallbacks connectedListener, OnConnectionFailedListener failedListener, int flags) {
        super(context, looper, id, settings, connectedListener, failedListener, flags);
    }

    @Override // BaseGmsClient
    public final int getMinApkVersion() {
        // Minimum Play services APK version this client accepts.
        return 12451000;
    }

    @Override // BaseGmsClient
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        // An in-process implementation of the same descriptor that is already a SmsRetrieverProxy
        // is reused; anything else, including a remote binder, gets a new proxy.
        return localInterface instanceof SmsRetrieverProxy ? (SmsRetrieverProxy) localInterface : new SmsRetrieverProxy(iBinder);
    }

    @Override // BaseGmsClient
    public final Feature[] getApiFeatures() {
        // Returns the shared static array from SmsRetrieverFeatures.
        return SmsRetrieverFeatures.features;
    }

    @Override // BaseGmsClient
    public final String getServiceDescriptor() {
        // Same descriptor string as queried in createServiceInterface(); keep the two identical or the local lookup
        // never matches.
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override // BaseGmsClient
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }
}
