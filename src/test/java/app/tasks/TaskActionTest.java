/*
 * Tests the TaskAction kinds that pick a small job by number and run it on their input. run
 * invokes one action and then drains the main looper, so work posted to the main thread is done
 * before the assertions. The first test covers database and data-store helpers and version
 * packing. The second starts the SDK and registers one listener of each type. The third covers
 * device settings and a holder callback.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import core.CoreComponent;

import ir.dorravo.UserIdProvider_Provider;
import ir.dorravo.analytics.UserAttributesHolder_Provider;
import ir.dorravo.analytics.di.Session_Provider;
import ir.dorravo.analytics.UserAttributesHolder;
import ir.dorravo.analytics.messaging.User;
import ir.dorravo.attribution.AttributionManager_Provider;
import ir.dorravo.attribution.DeeplinkLauncher_Provider;
import ir.dorravo.attribution.AttributionManager;
import ir.dorravo.attribution.DeferredDeeplinkLauncher;
import ir.dorravo.internal.ComponentRegistry;
import ir.prinovex.farsi1.SdkStartTest;
import ir.dorravo.session.Session;
import ir.dorravo.analytics.SessionIdListener;
import ir.dorravo.analytics.SessionNumberListener;
import ir.dorravo.attribution.AttributionChangeListener;
import ir.dorravo.attribution.DeeplinkListener;
import ir.dorravo.UserIdListener;
import ir.dorravo.UserIdProvider;
import ir.dorravo.internal.ComponentLookup;
import ir.dorravo.analytics.AnalyticsComponent;
import ir.dorravo.analytics.messaging.Gender;

import kotlinx.coroutines.DisposableHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import app.device.LocationReader;
import app.device.AndroidIdReader;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.OpenHelperConfiguration;
import androidx.datastore.core.SingleProcessDataStore;
import androidx.window.core.Version;

@RunWith(RobolectricTestRunner.class)
public class TaskActionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Object run(int kind, Object input) {
        Object result = new TaskAction(kind, input).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void storageHelpersAndPacking() {
        FrameworkSQLiteOpenHelper.Callback schema = new FrameworkSQLiteOpenHelper.Callback(1) {
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                db.execSQL("CREATE TABLE t (x INTEGER)");
            }

            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Kind 1 builds an open helper from the configuration. With the first flag set, the name
        // becomes an absolute path in the no-backup directory; with the last flag set, write-ahead
        // logging is on.
        FrameworkSQLiteOpenHelper helper = (FrameworkSQLiteOpenHelper) run(1, new OpenHelperConfiguration(app, "work.db", schema, true, false, true));
        assertEquals(new File(app.getNoBackupFilesDir(), "work.db").getAbsolutePath(), helper.getDatabaseName());
        assertTrue(helper.getWritableDatabase().isWriteAheadLoggingEnabled());
        // Without the first flag the name stays relative, and with no name the helper reports
        // none.
        assertEquals("work.db", ((FrameworkSQLiteOpenHelper) run(1, new OpenHelperConfiguration(app, "work.db", schema, false, false, false))).getDatabaseName());
        assertNull(((FrameworkSQLiteOpenHelper) run(1, new OpenHelperConfiguration(app, null, schema, true, false, false))).getDatabaseName());

        File file = new File("settings.preferences_pb");
        // Both the absolute and the relative path are registered; kind 2 removes only the entry
        // for the file's absolute path.
        SingleProcessDataStore.activeFiles.add(file.getAbsolutePath());
        SingleProcessDataStore.activeFiles.add("settings.preferences_pb");
        run(2, file);
        assertEquals(List.of("settings.preferences_pb"), new ArrayList<>(SingleProcessDataStore.activeFiles));

        boolean[] disposed = {false};
        // Kind 3 disposes the handle it is given.
        run(3, (DisposableHandle) () -> disposed[0] = true);
        assertTrue(disposed[0]);

        // Kind 6 resolves the name under files/datastore. A name that does not end in
        // .preferences_pb throws IllegalStateException, and so does the bare preferences_pb.
        assertEquals(new File(app.getFilesDir(), "datastore/a.preferences_pb"), run(6, new DeferredCall(0, app, "a.preferences_pb")));
        assertThrows(IllegalStateException.class, () -> run(6, new DeferredCall(0, app, "a.json")));
        assertThrows(IllegalStateException.class, () -> run(6, new DeferredCall(0, app, "preferences_pb")));

        // Kind 4 packs major, minor and patch into one number, with major shifted left 64 bits and
        // minor 32 bits: 1.2.3 gives 2^64 + 2·2^32 + 3.
        assertEquals(BigInteger.TWO.pow(64).add(BigInteger.valueOf(2L << 32)).add(BigInteger.valueOf(3)), run(4, new Version(1, 2, 3)));
        androidx.lifecycle.ViewModelStoreOwner owner = new androidx.lifecycle.ViewModelStoreOwner();
        // Kind 5 returns the same object on repeated calls with the same owner.
        assertSame(run(5, owner), run(5, owner));
    }

    @Test
    public void sdkLookupsAndListeners() throws Exception {
        // Before the SDK is initialized the guarded kinds only log why they failed.
        ComponentRegistry.registerComponent("Core", CoreComponent.class, null);
        run(10, Gender.FEMALE);
        assertTrue(ShadowLog.getLogsForTag("Error").get(0).msg.startsWith("Unable to set user gender: Metrix is not initialized"));

        SdkStartTest.startSdk();
        // Kind 7 looks up the analytics component.
        assertTrue(run(7, new ComponentLookup()) instanceof AnalyticsComponent);
        int[] made = {0};
        // Kind 8 reads the lazy value; the initializer runs on the first read only, so made stays
        // 1.
        LazyValue lazy = new LazyValue(() -> ++made[0]);
        assertEquals(1, run(8, lazy));
        assertEquals(1, run(8, lazy));

        UserAttributesHolder attributes = UserAttributesHolder_Provider.INSTANCE.get();
        // Kind 9 returns the current user attributes, which have no gender yet.
        assertNull(((User) run(9, attributes)).p);
        List<Object> changes = new ArrayList<>();
        attributes.changes.subscribe(changed -> changes.add(changed));
        run(10, Gender.FEMALE);
        // Setting the same gender twice produces a single change.
        run(10, Gender.FEMALE);
        assertEquals(Gender.FEMALE, ((User) run(9, attributes)).p);
        assertEquals(List.of(Boolean.TRUE), changes);

        // Session listeners get the current value at once only once a session started, then each new one.
        Session sessions = Session_Provider.INSTANCE.get();
        List<Object> told = new ArrayList<>();
        run(11, (SessionIdListener) told::add);
        run(12, (SessionNumberListener) told::add);
        // Starting session s1 notifies the two listeners registered earlier, with id s1 and number
        // 1.
        sessions.state.start("s1");
        run(11, (SessionIdListener) id -> told.add("late " + id));
        run(12, (SessionNumberListener) n -> told.add("late " + n));
        // The early listeners got s1 and 1 when the session started, and the later two got them at
        // registration, which gives this order.
        assertEquals(List.of("s1", 1, "late s1", "late 1"), told);

        // The attribution listener is called at once only when attribution was received.
        AttributionManager attribution = AttributionManager_Provider.INSTANCE.get();
        attribution.attribution.put("campaign", "spring");
        List<Object> attributions = new ArrayList<>();
        run(13, (AttributionChangeListener) attributions::add);
        // Setting the first flag marks attribution as received, so only the second registration
        // gets the map at once.
        attribution.flags.set(AttributionManager.flagKeys[0], true);
        run(13, (AttributionChangeListener) attributions::add);
        assertEquals(List.of(attribution.attribution), attributions);

        // A stored deeplink is launched for a new listener only while it waits and no referrer request runs.
        DeferredDeeplinkLauncher launcher = DeeplinkLauncher_Provider.INSTANCE.get();
        List<Uri> offered = new ArrayList<>();
        launcher.deeplink = Uri.parse("app://x");
        launcher.pending = true;
        launcher.requests.running.incrementAndGet();
        // While a referrer request runs, this registration gets nothing. The next one launches the
        // stored link, and the third gets nothing, so the link is offered only once.
        run(14, (DeeplinkListener) offered::add);
        launcher.requests.running.decrementAndGet();
        run(14, (DeeplinkListener) offered::add);
        run(14, (DeeplinkListener) offered::add);
        assertEquals(List.of(launcher.deeplink), offered);

        UserIdProvider userIds = UserIdProvider_Provider.INSTANCE.get();
        userIds.holder.userIds.emit("u1");
        List<String> ids = new ArrayList<>();
        // Kind 16 gives the listener the latest id u1 at once, then each later emission.
        run(16, (UserIdListener) ids::add);
        userIds.holder.userIds.emit("u2");
        assertEquals(List.of("u1", "u2"), ids);
    }

    @Test
    public void deviceReadsAndHolderCallback() {
        // Kind 20 returns null while no android_id is set.
        assertNull(run(20, new AndroidIdReader(app)));
        Settings.Secure.putString(app.getContentResolver(), "android_id", "a1b2");
        assertEquals("a1b2", run(20, new AndroidIdReader(app)));
        // Kind 21 returns the location service.
        assertTrue(run(21, new LocationReader(app)) instanceof LocationManager);

        List<Object> values = new ArrayList<>();
        ValueHolder holder = new ValueHolder(values::add);
        // Kind 22 calls the callback only when the holder has a value: nothing while it is null,
        // then "v".
        run(22, holder);
        holder.value = "v";
        run(22, holder);
        assertEquals(List.of("v"), values);
    }
}
