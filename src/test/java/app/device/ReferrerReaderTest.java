/*
 * Runs the Bazaar and Myket referrer channels end to end. Each test sets up the store app through
 * StoreHosts, sends readReferrer through the Flutter channel and checks the JSON reply for each
 * store setup. Tests also check that pending clients and ping receivers are released after
 * answers, timeouts and destroy. Helpers pump the main looper with or without moving its clock.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.bazaar.service.ServiceConnectTask;
import app.bazaar.service.ServiceConnector;
import app.start.Start;
import callback.ConnectionCallback;
import app.start.StoreHosts;
import com.cafebazaar.servicebase.receiver.ClientReceiver;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import ir.prinovex.farsi1.MainActivity;
import listeners.BazaarStateListener;
import referrer.ReferrerClient;
import app.referrer.ReceiverCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The Bazaar and Myket referrer channels, with the store apps played by their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerReaderTest {
    static final String BAZAAR = "prinovex/bazaar_referrer";
    static final String MYKET = "prinovex/myket_referrer";
    /**
     * A referrer the readers accept as valid; the tests below show its uppercase form and a short
     * prefix rejected as invalid.
     */
    static final String TOKEN = "d2b1_0123456789abcdef012345678";

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        // Each test starts from a freshly set up MainActivity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    String read(String channel, String host) throws InterruptedException {
        // Replaces the store's setup, then asks through Start.call, which returns the printed
        // reply line.
        StoreHosts.set(activity.getApplication(), channel.equals(BAZAAR) ? "bazaar" : "myket", host);
        return Start.call(activity, channel, "readReferrer", null);
    }

    /** Starts a read and runs the main looper until the request is waiting as told. */
    Map[] start(String channel, BooleanSupplier waiting) throws InterruptedException {
        // An array, so the channel callback can fill it after start returns; error and
        // notImplemented leave it null.
        Map[] answer = new Map[1];
        activity.getFlutterEngine().getDartExecutor().send(channel, new MethodCall("readReferrer", null), new MethodChannel.Result() {
            public void success(Object result) {
                answer[0] = (Map) result;
            }

            public void error(String code, String message, Object details) {
            }

            public void notImplemented() {
            }
        });
        await(waiting);
        return answer;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Pumps without moving the looper's clock, for up to 10 s of real time, then asserts, so a
        // condition that is never met fails the test.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** As await, with the main looper's clock moving on meanwhile. */
    static void advanceUntil(BooleanSupplier condition) throws InterruptedException {
        await(() -> {
            // Each poll moves the clock by 100 ms, so a 3000 ms timeout fires after about 30
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    boolean myketPinging() {
        // A registered ReceiverCallback means a Myket ping is waiting for its answer.
        return shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof ReceiverCallback);
    }

    /** Runs a pending request's 15 s timeout now. */
    static void timeOut(CallbackOnce callbackOnce) {
        ((Runnable) callbackOnce.timeoutTask.get()).run();
    }

    @Test
    public void bazaarChannelAnswersTheStoresReferrer() throws Exception {
        // Bazaar turns the host's seconds into milliseconds: click 1700000000 becomes
        // 1700000000000 and install 1700000100 becomes 1700000100000. app_version is the version
        // name.
        assertEquals("success {\"status\":\"available\",\"referrer\":\"" + TOKEN + "\",\"referrer_click_timestamp_ms\":1700000000000,"
                        + "\"install_begin_timestamp_ms\":1700000100000,\"app_version\":\"15.2.0\"}",
                read(BAZAAR, "1700300 15.2.0 " + TOKEN + " 1700000000 1700000100"));
        // Once answered, the Bazaar client is no longer pending.
        assertTrue(activity.primaryClientRegistry.pendingTasks.isEmpty());
    }

    @Test
    public void myketChannelAnswersTheStoresReferrer() throws Exception {
        // Myket keeps the seconds as given and reports its version name as myket_version.
        assertEquals("success {\"status\":\"available\",\"referrer\":\"" + TOKEN + "\",\"referrer_click_timestamp_seconds\":1700000000,"
                        + "\"install_begin_timestamp_seconds\":1700000100,\"myket_version\":\"9.2.1\"}",
                read(MYKET, "1030 9.2.1 " + TOKEN + " 1700000000 1700000100"));
        assertTrue(activity.secondaryClientRegistry.pendingTasks.isEmpty());
    }

    @Test
    public void bazaarStatuses() throws Exception {
        // Every Bazaar reply other than available has these four fields null.
        String none = ",\"referrer\":null,\"referrer_click_timestamp_ms\":null,\"install_begin_timestamp_ms\":null,\"app_version\":null}";
        assertEquals("success {\"status\":\"bazaar_not_installed\"" + none, read(BAZAAR, "absent"));
        // Version code 1700299, one below 1700300, is reported incompatible even with good
        // referrer data.
        assertEquals("success {\"status\":\"bazaar_incompatible\"" + none, read(BAZAAR, "1700299 15.1.9 " + TOKEN + " 1 2"));
        // An empty referrer and no referrer data at all both read as empty.
        assertEquals("success {\"status\":\"empty\"" + none, read(BAZAAR, "1700300 15.2.0 \"\" 1 2"));
        assertEquals("success {\"status\":\"empty\"" + none, read(BAZAAR, "1700300 15.2.0"));
        // The uppercase hex form of TOKEN is invalid.
        assertEquals("success {\"status\":\"invalid\"" + none, read(BAZAAR, "1700300 15.2.0 d2b1_0123456789ABCDEF012345678 1 2"));
        // Without the service the broadcast answers.
        assertEquals("success {\"status\":\"available\",\"referrer\":\"" + TOKEN + "\",\"referrer_click_timestamp_ms\":1000,"
                + "\"install_begin_timestamp_ms\":2000,\"app_version\":\"15.2.0\"}", read(BAZAAR, "1700300 15.2.0 " + TOKEN + " 1 2 nobind"));
        // After the broadcast answer, ClientReceiver.b is empty again.
        assertTrue(ClientReceiver.b.isEmpty());
    }

    @Test
    public void myketStatuses() throws Exception {
        String none = ",\"referrer\":null,\"referrer_click_timestamp_seconds\":null,\"install_begin_timestamp_seconds\":null,\"myket_version\":";
        // A missing Myket is unavailable, with a null version.
        assertEquals("success {\"status\":\"myket_unavailable\"" + none + "null}", read(MYKET, "absent"));
        // Version code 1029, one below 1030, is unavailable too, yet its version name is still
        // reported.
        assertEquals("success {\"status\":\"myket_unavailable\"" + none + "\"9.0.0\"}", read(MYKET, "1029 9.0.0 " + TOKEN + " 1 2"));
        assertEquals("success {\"status\":\"empty\"" + none + "\"9.2.1\"}", read(MYKET, "1030 9.2.1 \"\" 1 2"));
        // A referrer as short as d2b1_0123 is invalid.
        assertEquals("success {\"status\":\"invalid\"" + none + "\"9.2.1\"}", read(MYKET, "1030 9.2.1 d2b1_0123 1 2"));
        // Without the service the broadcast fallback answers: the referrer, or not found when the store holds none.
        assertEquals("success {\"status\":\"available\",\"referrer\":\"" + TOKEN + "\",\"referrer_click_timestamp_seconds\":1,"
                + "\"install_begin_timestamp_seconds\":2,\"myket_version\":\"9.2.1\"}", read(MYKET, "1030 9.2.1 " + TOKEN + " 1 2 nobind"));
        // With nobind and no referrer data, the broadcast reports not_found rather than empty.
        assertEquals("success {\"status\":\"not_found\"" + none + "\"9.2.1\"}", read(MYKET, "1030 9.2.1 nobind"));
        // A ping nobody answers gives up after 3000 ms.
        StoreHosts.set(activity.getApplication(), "myket", "1030 9.2.1 mute");
        // Waits until the ping receiver is registered, before any answer exists.
        Map[] answer = start(MYKET, this::myketPinging);
        advanceUntil(() -> answer[0] != null);
        assertEquals("myket_unavailable", answer[0].get("status"));
        // Giving up also unregisters the ping receiver.
        assertTrue(!myketPinging());
    }

    @Test
    public void disconnectedBazaarClientLetsGoOfItsBinding() throws Exception {
        StoreHosts.set(activity.getApplication(), "bazaar", "1700300 15.2.0 " + TOKEN + " 1 2");
        // A connector made directly on the application, outside the channel, so disconnect can be
        // tested on its own.
        ServiceConnector connector = new ServiceConnector(activity.getApplication());
        Thread connecting = new Thread(() -> connector.connect(new ConnectionCallback() {
            public void onConnected() {
            }

            public void onFailure(int code) {
            }
        }));
        // connect runs on its own thread and is joined before the main looper is pumped until the
        // connector's state reads 2.
        connecting.start();
        connecting.join();
        await(() -> connector.state == 2);
        connector.disconnect();
        // After disconnect, a connect task for this connector gives null, and the second
        // disconnect below must return normally.
        assertNull(new ServiceConnectTask(connector, 0).invoke());
        connector.disconnect();
    }

    @Test
    public void unansweredRequestsTimeOutAndDestroyReleasesTheirClients() throws Exception {
        // With mute, nothing binds or answers, so the request waits for its timeout.
        StoreHosts.set(activity.getApplication(), "bazaar", "1700300 15.2.0 mute");
        Map[] bazaar = start(BAZAAR, () -> !ClientReceiver.b.isEmpty());
        // The only pending task is the connector of that request.
        ServiceConnector connector = (ServiceConnector) activity.primaryClientRegistry.pendingTasks.iterator().next();
        timeOut(((BazaarStateListener) connector.listener).callback);
        await(() -> bazaar[0] != null);
        // A timed-out request answers transient_error with reason timeout, and the Bazaar client
        // is released.
        assertEquals(Map.of("status", "transient_error", "reason", "timeout"), bazaar[0]);
        assertTrue(ClientReceiver.b.isEmpty());

        StoreHosts.set(activity.getApplication(), "myket", "1030 9.2.1 mute");
        Map[] myket = start(MYKET, this::myketPinging);
        // For Myket, the timeout's callback sits on the pending ReferrerClient's listener.
        timeOut(((ReferrerClient) activity.secondaryClientRegistry.pendingTasks.iterator().next()).listener.callback);
        await(() -> myket[0] != null);
        assertEquals(Map.of("status", "transient_error", "reason", "timeout"), myket[0]);
        // The ping's receiver goes with its own 3000 ms timeout.
        advanceUntil(() -> !myketPinging());

        // Destroyed while both stores are asked: the Bazaar client lets go at once, the Myket ping after its
        // 3000 ms, and no answer comes.
        Map[] bazaarAgain = start(BAZAAR, () -> !ClientReceiver.b.isEmpty());
        Map[] myketAgain = start(MYKET, this::myketPinging);
        // Kept so its connection state can be read after destroy.
        ReferrerClient client = (ReferrerClient) activity.secondaryClientRegistry.pendingTasks.iterator().next();
        controller.destroy();
        // Destroy releases the Bazaar client before the looper runs again.
        assertTrue(ClientReceiver.b.isEmpty());
        advanceUntil(() -> !myketPinging());
        // The Myket client ends in connection state 3 once destroyed.
        assertEquals(3, client.connectionState);
        assertNull(bazaarAgain[0]);
        assertNull(myketAgain[0]);
    }
}
