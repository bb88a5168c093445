/*
 * Exercises SDK start-up end to end under Robolectric. startSdk stops any server left by an
 * earlier call, starts a new attribution server, creates the init content provider and drains the
 * main looper, so start-up work posted there has run before a test goes on. The first test checks
 * what start-up installs: an uncaught-exception handler that records a message and passes the
 * crash on, the activity lifecycle dispatcher, and the task that stores the user's gender. The
 * second test follows stored messages to the server, where they are read back as JSON parcels.
 * await polls for results that other threads produce.
 */
package ir.prinovex.farsi1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.tasks.TaskAction;

import attribution.server.AttributionServer;

import ir.dorravo.UserIdProvider_Provider;
import ir.dorravo.analytics.UserAttributesHolder_Provider;
import ir.dorravo.internal.ComponentRegistry;
import ir.dorravo.internal.init.InitProvider;
import ir.dorravo.internal.messaging.message.MessageStore;
import ir.dorravo.lifecycle.ActivityLifecycleDispatcher;
import ir.dorravo.messaging.AppCrash;
import ir.dorravo.messaging.MessageSender_Provider;
import ir.dorravo.analytics.messaging.Gender;

import messaging.sender.SendPriority;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    /**
     * Static so that it outlives a single call, letting a later startSdk stop the server an
     * earlier call started.
     */
    private static AttributionServer server;

    /** Starts the SDK as the app does: the server stand-in and its setting, then the init provider. */
    public static AttributionServer startSdk() throws IOException {
        // Stopping first keeps only one server running when several tests, or other test classes
        // calling this method, start the SDK in the same JVM.
        if (server != null) {
            server.stop();
        }
        server = AttributionServer.startForSdk();
        Robolectric.setupContentProvider(InitProvider.class, "ir.prinovex.farsi1.dorravoinitprovider");
        // Creating the provider posts work to the main looper; idling runs that work now, so
        // components are registered when this method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return server;
    }

    @Test
    public void theSdkStartRegistersItsComponentsAndHandlers() throws Exception {
        List<Throwable> delegated = new ArrayList<>();
        // Set before startSdk, so the SDK's handler finds this one as the previous handler and
        // delegates to it; delegated therefore collects what the SDK passes on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> delegated.add(e));
        startSdk();

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("app");
        });
        crashing.start();
        // join ensures the handler has finished before its effects are asserted.
        crashing.join();
        assertEquals("app", delegated.get(0).getMessage());
        // The single crash produced exactly one stored message of type systemEvent.
        assertEquals(Integer.valueOf(1), MessageSender_Provider.INSTANCE.get().messageStore.messageTypeCounts.get("systemEvent"));

        List<Activity> created = new ArrayList<>();
        // The listener is added after start-up and still sees the activity built next, because
        // setup drives that activity through creation.
        ComponentRegistry.getComponent(ActivityLifecycleDispatcher.class).listeners.add((activity, state) -> created.add(activity));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(List.of(activity), created);

        new TaskAction(10, Gender.FEMALE).invoke();
        assertEquals(Gender.FEMALE, UserAttributesHolder_Provider.INSTANCE.get().userSupplier.get().p);
    }

    /** Waits up to 10 s for what another thread does, then asserts it happened. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Returns early once the condition holds; the final call fails the test only if all 1000
        // sleeps of 10 ms pass without it.
        for (int wait = 0; wait < 1000 && !condition.getAsBoolean(); wait++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void storedMessagesReachTheServerAsParcels() throws Exception {
        AttributionServer server = startSdk();
        // The emitted id is what the parcel's user id field holds in the check below.
        UserIdProvider_Provider.INSTANCE.get().holder.userIds.emit("user-1");
        MessageStore store = MessageSender_Provider.INSTANCE.get().messageStore;
        AppCrash immediate = new AppCrash();
        // IMMEDIATE is sent without waiting, so the first parcel carries only this message.
        store.store(immediate, SendPriority.IMMEDIATE, true);
        await(() -> store.sentMessageIds.contains(immediate.id));
        JSONObject parcel = new JSONObject(server.parcels.get(0));
        assertEquals(immediate.id, parcel.getJSONArray("messages").getJSONObject(0).getString("id"));
        assertEquals("user-1", parcel.getString("metrixUserId"));
        // No referrer has been recorded, so the referrer array under metaData is empty.
        assertEquals(0, parcel.getJSONObject("metaData").getJSONArray("referrer").length());

        // "Whenever" messages wait for the debounce time, then go together.
        AppCrash first = new AppCrash();
        AppCrash second = new AppCrash();
        store.store(first, SendPriority.WHENEVER, true);
        store.store(second, SendPriority.WHENEVER, true);
        // Moving the main looper clock 5 s forward lets the debounce delay run out; the send
        // itself happens on another thread, so await is still needed.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await(() -> store.sentMessageIds.contains(second.id));
        assertEquals(2, server.parcels.size());
        // Both debounced messages travel together in one parcel, which is the second parcel
        // overall.
        assertEquals(2, new JSONObject(server.parcels.get(1)).getJSONArray("messages").length());
    }
}
