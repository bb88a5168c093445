/*
 * Starts the SDK repeatedly as the app would and checks how ReferrerStateController captures
 * install referrers from four sources: GOOGLE_PLAY, HUAWEI, CAFEBAZAAR and MYKET. Each source is
 * fed through its own host: a static ReferrerDetails, a content provider row, or a StoreHosts
 * string. A first start records each referrer in the controller's store. A later start only logs
 * that it is already captured, and a missing host leaves the source uncaptured with a logged
 * error. The controller is obtained from ReferrerStateController_Provider after every start.
 */
package ir.dorravo.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import common.ComponentHolder;
import core.CoreComponent;

import hosts.BazaarApp;
import hosts.HuaweiMarketProvider;

import ir.dorravo.internal.ComponentRegistry;
import ir.dorravo.internal.init.ComponentNotAvailableException;
import ir.prinovex.farsi1.SdkStartTest;
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.start.StoreHosts;

@RunWith(RobolectricTestRunner.class)
public class ReferrerInitializerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // playStoreReferrer is static. Clearing it keeps one test's GOOGLE_PLAY referrer from
        // reaching the next.
        InstallReferrerClient.playStoreReferrer = null;
    }

    /** A start of the app, as Android runs the SDK's init provider. */
    private static ReferrerStateController start() throws Exception {
        // The controller is read from the provider after starting. The tests compare it by
        // identity to show whether a later call replaced it.
        SdkStartTest.startSdk();
        return ReferrerStateController_Provider.get();
    }

    /**
     * The package must be installed with the provider's authority so the package manager resolves
     * it. setupContentProvider then creates and attaches the instance, whose rows the tests fill,
     * keyed by this app's package name.
     */
    private HuaweiMarketProvider installHuawei() {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = HuaweiMarketProvider.AUTHORITY;
        provider.packageName = "com.huawei.appmarket";
        provider.name = HuaweiMarketProvider.class.getName();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.appmarket";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.providers = new ProviderInfo[] {provider};
        shadowOf(app.getPackageManager()).installPackage(info);
        return Robolectric.setupContentProvider(HuaweiMarketProvider.class, HuaweiMarketProvider.AUTHORITY);
    }

    private static List<String> referrers(ReferrerStateController controller) {
        List<String> list = new ArrayList<>();
        for (ReferrerData data : controller.store.referrers()) {
            list.add(data.b + "=" + data.e + "@" + data.c.toMillis() + "/" + data.d.toMillis());
        }
        return list;
    }

    @Test
    public void firstStartRequestsAndRecordsEachSourceAndALaterStartReportsCaptured() throws Exception {
        InstallReferrerClient.playStoreReferrer = new ReferrerDetails("utm_source=play", 1, 2);
        installHuawei().rows.put(app.getPackageName(), new String[] {"utm_source=huawei", "3", "4"});
        StoreHosts.set(app, "bazaar", "1700300 24.0 utm_source=bazaar 5 6");
        StoreHosts.set(app, "myket", "1030 9.0 utm_source=myket 7 8");

        ReferrerStateController controller = start();
        // The expected order is GOOGLE_PLAY, HUAWEI, CAFEBAZAAR, MYKET. Each host's last two
        // numbers appear in reverse order, as millis.
        assertEquals(List.of("GOOGLE_PLAY=utm_source=play@2000/1000", "HUAWEI=utm_source=huawei@4000/3000",
                "CAFEBAZAAR=utm_source=bazaar@6000/5000", "MYKET=utm_source=myket@8000/7000"),
                referrers(controller));

        // Clearing the log means only the second start's messages are counted, one per source.
        ShadowLog.clear();
        start();
        int captured = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Referrer")) {
            captured += item.msg.endsWith("referrer already captured") ? 1 : 0;
        }
        assertEquals(4, captured);
        // The referrer stamp writes what was captured into each parcel's metaData.
        Buffer json = new Buffer();
        JsonWriter writer = JsonWriter.of(json);
        // The first provider in the core registry serialises the captured referrers as a JSON
        // array. Its first entry repeats the play values: installTime 2000 and clickTime 1000.
        ComponentHolder.core.registry.providers.get(0).writeValue(new Moshi.Builder().build(), writer);
        writer.flush();
        assertTrue(json.readUtf8().startsWith(
                "[{\"source\":\"GOOGLE_PLAY\",\"referrer\":\"utm_source=play\",\"installTime\":2000,\"clickTime\":1000},"));
    }

    @Test
    public void withoutHostsEachSourceEndsInErrorAndWithoutCoreNothingIsPrepared() throws Exception {
        // Only this host is present. The other three sources have nothing to answer, so all four
        // end uncaptured.
        StoreHosts.set(app, "myket", "1030 9.0"); // Myket that holds no referrer
        ReferrerStateController controller = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // Bazaar's broadcast wait
        // All four values are false, so the order of the map's values does not matter here.
        assertEquals(List.of(false, false, false, false), List.copyOf(controller.store.captured.values()));
        int errors = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Referrer")) {
            errors += item.msg.endsWith("referrer not available") ? 1 : 0;
        }
        // Each source logs exactly one "referrer not available".
        assertEquals(4, errors);

        // Registering Core with a null implementation makes prepare fail with
        // ComponentNotAvailableException. The provider still returns the earlier controller, so
        // nothing was prepared in its place.
        ComponentRegistry.registerComponent("Core", CoreComponent.class, null);
        ReferrerInitializer initializer = new ReferrerInitializer();
        assertThrows(ComponentNotAvailableException.class, () -> initializer.prepare(app));
        assertSame(controller, ReferrerStateController_Provider.get());
    }

    @Test
    public void huaweiNeedsItsProviderARowAndWholeSeconds() throws Exception {
        HuaweiMarketProvider huawei = installHuawei();
        // Each start() re-reads the provider. The first check has a provider with no row for this
        // package.
        assertFalse(start().store.captured.get("HUAWEI")); // no row for this app
        // A time that is not a whole number of seconds also leaves HUAWEI uncaptured.
        huawei.rows.put(app.getPackageName(), new String[] {"utm_source=huawei", "soon", "4"});
        assertFalse(start().store.captured.get("HUAWEI"));
        huawei.rows.put(app.getPackageName(), new String[] {"utm_source=huawei", "3", "4"});
        // Only HUAWEI appears, because no other host is set in this test.
        assertEquals(List.of("HUAWEI=utm_source=huawei@4000/3000"), referrers(start()));
    }

    @Test
    public void bazaarTooOldIsNotAskedAndItsBroadcastIsAwaitedOnce() throws Exception {
        // 1700299 is one below the 1700300 that the other tests accept. No communicator is
        // created, so the source is never asked.
        StoreHosts.set(app, "bazaar", "1700299 23.0 mute");
        ReferrerStateController controller = start();
        assertNull(controller.cafeBazaarRetriever.client.getValue().communicator);
        assertFalse(controller.store.captured.get("CAFEBAZAAR"));

        // Bazaar whose service can't be bound and that does not answer the broadcast.
        ClientReceiver.communicators.clear();
        StoreHosts.set(app, "bazaar", "1700300 24.0 mute");
        ReferrerInitializer initializer = new ReferrerInitializer();
        initializer.prepare(app);
        initializer.start(app);
        // A second start while the first connection is pending must not register another
        // communicator, hence a size of 1.
        initializer.start(app); // still connecting: no second request
        assertEquals(1, ClientReceiver.communicators.size());
        CafeBazaarReferrerClient client = ReferrerStateController_Provider.get().cafeBazaarRetriever.client.getValue();
        // Running the main looper 5 seconds ahead lets the broadcast wait expire. The client then
        // drops to DISCONNECTED and removes its communicator.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ConnectionState.DISCONNECTED, client.state);
        assertEquals(0, ClientReceiver.communicators.size());
        assertFalse(ReferrerStateController_Provider.get().store.captured.get("CAFEBAZAAR"));

        // Bazaar that answers the SDK's broadcast.
        BazaarApp bazaar = new BazaarApp("24.0", "utm_source=bazaar", 5, 6);
        // The answering receiver is registered as exported for SDK_PING, so the next start's
        // broadcast gets the referrer.
        app.registerReceiver(bazaar.answerer, new IntentFilter(BazaarApp.SDK_PING), Context.RECEIVER_EXPORTED);
        assertEquals(List.of("CAFEBAZAAR=utm_source=bazaar@6000/5000"), referrers(start()));
    }
}
