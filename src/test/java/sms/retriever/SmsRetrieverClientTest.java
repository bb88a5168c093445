/*
 * Checks the fixed values SmsRetrieverClient reports about the Play services SMS retriever service
 * and how it turns a binder into a service interface: null gives null, a binder holding a local
 * interface gives that object, and any other binder is wrapped in a proxy.
 */
package sms.retriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsRetrieverClientTest {
    @Test
    public void clientDescribesTheServiceAndMakesItsInterface() {
        // The arguments are only supplied; nothing connects during this test.
        SmsRetrieverClient client = new SmsRetrieverClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 126, new ClientSettings(), new ConnectionCallbacks() {}, new OnConnectionFailedListener() {}, 0);
        String descriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
        assertEquals(12451000, client.getMinApkVersion());
        assertEquals(descriptor, client.getServiceDescriptor());
        assertEquals("com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START", client.getStartServiceAction());
        Feature[] features = client.getApiFeatures();
        // The client returns the shared array from SmsRetrieverFeatures itself, not a copy.
        assertSame(SmsRetrieverFeatures.features, features);
        assertSame(SmsRetrieverFeatures.smsRetrieveFeature, features[2]);
        StringBuilder described = new StringBuilder();
        for (Feature feature : features) {
            described.append(feature.name).append(':').append(feature.version).append(' ');
        }
        // Four features, each with its name and version, in this order.
        assertEquals("sms_code_autofill:2 sms_code_browser:2 sms_retrieve:1 user_consent:3 ", described.toString());

        assertNull(client.createServiceInterface(null));
        Binder local = new Binder();
        SmsRetrieverProxy own = new SmsRetrieverProxy(local);
        local.attachInterface(own, descriptor);
        // A binder holding a local interface under the descriptor yields that same object.
        assertSame(own, client.createServiceInterface(local));
        Binder remote = new Binder();
        IInterface wrapped = client.createServiceInterface(remote);
        assertTrue(wrapped instanceof SmsRetrieverProxy);
        // The proxy wraps the very binder it was created from.
        assertSame(remote, wrapped.asBinder());
    }
}
