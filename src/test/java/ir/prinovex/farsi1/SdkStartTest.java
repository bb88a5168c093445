package ir.prinovex.farsi1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.tasks.TaskAction;

import attribution.server.AttributionServer;

import ir.dorravo.analytics.UserAttributesHolder_Provider;
import ir.dorravo.internal.ComponentRegistry;
import ir.dorravo.internal.init.InitProvider;
import ir.dorravo.lifecycle.ActivityLifecycleDispatcher;
import ir.dorravo.messaging.MessageSender_Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    public static AttributionServer server;

    /** Starts the SDK as the app does: the server stand-in and its setting, then the init provider. */
    public static AttributionServer startSdk() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = AttributionServer.startForSdk();
        Robolectric.setupContentProvider(InitProvider.class, "ir.prinovex.farsi1.dorravoinitprovider");
        shadowOf(Looper.getMainLooper()).idle();
        return server;
    }

    @Test
    public void theSdkStartRegistersItsComponentsAndHandlers() throws Exception {
        List<Throwable> delegated = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> delegated.add(e));
        startSdk();

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("app");
        });
        crashing.start();
        crashing.join();
        assertEquals("app", delegated.get(0).getMessage());
        assertEquals(Integer.valueOf(1), MessageSender_Provider.INSTANCE.get().messageStore.messageTypeCounts.get("systemEvent"));

        List<Activity> created = new ArrayList<>();
        ComponentRegistry.getComponent(ActivityLifecycleDispatcher.class).listeners.add((activity, state) -> created.add(activity));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(List.of(activity), created);

        new TaskAction(10, b6.c_2.FEMALE).a();
        assertEquals(b6.c_2.FEMALE, UserAttributesHolder_Provider.INSTANCE.get().c.get().p);
    }
}
