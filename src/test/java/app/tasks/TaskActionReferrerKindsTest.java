/*
 * Tests the TaskAction kinds that act on referrer data: kind 15 turns stored referrers into
 * deeplinks, and kinds 17 to 19 handle a broadcast answer and a service binding. The kind-15 test
 * starts the SDK against AttributionServer and fills the launcher's referrer store with one record
 * per source. It then collects the links offered to the launcher's listener. The broadcast test
 * wires a client, its communicator and the receiver's static communicator list by hand, then
 * checks that the answer is delivered once.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.util.Base64;

import attribution.server.AttributionServer;

import ir.dorravo.SourceType;
import ir.dorravo.attribution.DeeplinkLauncher_Provider;
import ir.dorravo.attribution.DeferredDeeplinkLauncher;
import ir.dorravo.referrer.BroadcastCommunicator;
import ir.dorravo.referrer.CafeBazaarReferrerClient;
import ir.dorravo.referrer.ClientCallback;
import ir.dorravo.referrer.ConnectionState;
import ir.dorravo.referrer.ReferrerData;
import ir.dorravo.referrer.ReferrerDataStore;
import ir.dorravo.referrer.ServiceCommunicator;
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver;
import ir.prinovex.farsi1.SdkStartTest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.Time;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class TaskActionReferrerKindsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Records the referrer as an installed-source record named after the source, with both of its
     * times set to one second.
     */
    private static void record(ReferrerDataStore store, SourceType source, String referrer) {
        Time time = new Time(1, TimeUnit.SECONDS);
        store.record(source, new ReferrerData(true, source.name(), time, time, referrer));
    }

    @Test
    public void kind15LaunchesReferrerDeeplinksAndAsksTheServerForTokens() throws Exception {
        AttributionServer server = SdkStartTest.startSdk();
        DeferredDeeplinkLauncher launcher = DeeplinkLauncher_Provider.INSTANCE.get();
        ReferrerDataStore store = launcher.referrers;
        String link = Base64.encodeToString("app://open/1".getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        record(store, SourceType.GOOGLE_PLAY, "utm_source=a%26is_deeplink%3Dtrue%26metrix_deeplink%3D" + link);
        // The server has no link for this token, so this record offers nothing.
        record(store, SourceType.HUAWEI, "is_deeplink=true&metrix_token=unknown");
        record(store, SourceType.CAFEBAZAAR, "utm_source=plain&metrix_token=tok");
        record(store, SourceType.MYKET, "is_deeplink=true&metrix_token=tok");
        // The server maps "tok" to the second link.
        server.deeplinks.put("tok", "app://open/2");
        List<Uri> offered = new CopyOnWriteArrayList<>();
        // The listener records each offered link and always returns false.
        launcher.listener = deeplink -> offered.add(deeplink) && false;

        new TaskAction(15, launcher).invoke();
        SdkStartTest.await(() -> offered.size() >= 2); // the server answers tokens on the HTTP client's thread
        // Exactly two links are offered, in this order: the inline link, then the server's link
        // for "tok".
        assertEquals(List.of(Uri.parse("app://open/1"), Uri.parse("app://open/2")), offered);

        // A deeplink that is not Base64 ends the action with the decoder's exception.
        record(store, SourceType.GOOGLE_PLAY, "is_deeplink=true&metrix_deeplink=a=b");
        assertThrows(IllegalArgumentException.class, () -> new TaskAction(15, launcher).invoke());
    }

    @Test
    public void kinds17To19SignalBazaarsBroadcastAnswerOnce() {
        // The receiver's communicator list is static; clearing it keeps communicators left by
        // other tests out of the broadcast.
        ClientReceiver.communicators.clear();
        CafeBazaarReferrerClient client = new CafeBazaarReferrerClient(app);
        List<Object> answers = new ArrayList<>();
        client.callback = answer -> answers.add(answer) ? Unit.INSTANCE : Unit.INSTANCE;
        // The client starts as CONNECTING; the answer below moves it to CONNECTED.
        client.state = ConnectionState.CONNECTING;
        BroadcastCommunicator communicator = new BroadcastCommunicator(app, new ClientCallback(client, 1));
        client.communicator = communicator;
        ClientReceiver.communicators.add(communicator);

        // An intent with a different action is ignored, so no response is stored.
        new TaskAction(19, new Intent("com.farsitel.bazaar.referrer.other")).invoke();
        assertNull(communicator.response);
        // An answer without its response extra counts as an empty one.
        new TaskAction(19, new Intent("com.farsitel.bazaar.referrer.get")).invoke();
        assertEquals(0, communicator.response.size());
        assertEquals(ConnectionState.CONNECTED, client.state);
        new TaskAction(17, communicator).invoke(); // the wait ends after the answer: no second signal
        // The callback received exactly one answer, the response bundle itself.
        assertEquals(List.of(communicator.response), answers);

        ServiceCommunicator service = new ServiceCommunicator(app, null);
        service.binder = new Binder();
        // Kind 18 clears the service communicator's binder.
        new TaskAction(18, service).invoke();
        assertNull(service.binder);
    }
}
