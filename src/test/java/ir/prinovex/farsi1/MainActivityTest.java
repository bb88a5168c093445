/*
 * Builds MainActivity through Robolectric and calls its method channels with Start.call. Each
 * reply comes back as a string: "success " plus a JSON value, "error " plus a code and a message,
 * or "notImplemented". The tests cover the attribution storage channel's scope, key and value
 * rules, the Android ID, fingerprint and destination-bridge channels, and what onDestroy releases.
 * They also call the static validateAttributionValue directly to check the accepted shape of each
 * install key.
 */
package ir.prinovex.farsi1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import app.bazaar.service.ServiceConnector;
import app.start.Start;
import callbacks.CallbackHolder;
import referrer.ReferrerClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's channels, called as the Dart side calls them once MainActivity is created. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String STORAGE = "prinovex/attribution_storage";
    /**
     * Thirty lowercase hex characters, accepted as a unique code. Uppercasing it, or adding one
     * more character, is rejected.
     */
    static final String CODE = "0123456789abcdef0123456789abcd";
    /**
     * A lowercase version-4 UUID: its third group starts with 4, and changing that digit to 3 is
     * rejected.
     */
    static final String UUID = "123e4567-e89b-42d3-a456-426614174000";

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so its channels exist before
        // any call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Arguments are given as alternating keys and values and kept in insertion order in a
     * LinkedHashMap. An odd count would index past the array, and a null value is stored as given.
     */
    String call(String channel, String method, Object... keyValues) throws InterruptedException {
        Map<String, Object> arguments = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            arguments.put((String) keyValues[i], keyValues[i + 1]);
        }
        return Start.call(activity, channel, method, arguments);
    }

    String store(String method, String scope, String key, Object value) throws InterruptedException {
        // The value is always sent, even when null, so reads and removes also carry a "value"
        // entry.
        return call(STORAGE, method, "scope", scope, "key", key, "value", value);
    }

    @Test
    public void storageWritesThenReadsInstallValue() throws Exception {
        assertEquals("success true", store("writeString", "install", "prinovexStatsiticUniqueCode", CODE));
        // A string read comes back JSON-quoted.
        assertEquals("success \"" + CODE + "\"", store("readString", "install", "prinovexStatsiticUniqueCode", null));
    }

    @Test
    public void storageKeyRulesAndValueErrors() throws Exception {
        String invalidKey = "error ATTR_STORAGE_INVALID_KEY Attribution storage key is invalid.";
        String failed = "error ATTR_STORAGE_FAILED Attribution storage operation failed.";
        String flag = "prinovexStatsiticFirstOpenCompleted";
        // Completion flags: unset reads null, only true may be written.
        assertEquals("success null", store("readBool", "install", flag, null));
        // Writing false is a failed operation, not an invalid key: the key is valid for writeBool
        // but only true is accepted.
        assertEquals(failed, store("writeBool", "install", flag, false));
        assertEquals("success true", store("writeBool", "install", flag, true));
        assertEquals("success true", store("readBool", "install", flag, null));
        // The config scope takes its one key, unchecked.
        assertEquals("success true", store("writeString", "config", "attributionClientConfigJson", "{\"a\":1}"));
        // The stored JSON is returned as a JSON string, so its inner quotes come back escaped.
        assertEquals("success \"{\\\"a\\\":1}\"", store("readString", "config", "attributionClientConfigJson", null));
        // Rejected value, permanent value changed (the same value again is allowed), missing value.
        assertEquals(failed, store("writeString", "install", "prinovexStatsiticUniqueCode", "XYZ"));
        assertEquals("success true", store("writeString", "install", "prinovexStatsiticBootstrapRequestId", UUID));
        // Rewriting the same UUID succeeds. Changing a single character of it in the next write
        // fails.
        assertEquals("success true", store("writeString", "install", "prinovexStatsiticBootstrapRequestId", UUID));
        assertEquals(failed, store("writeString", "install", "prinovexStatsiticBootstrapRequestId", UUID.replace('1', '2')));
        // A null value is rejected with the same generic failure code.
        assertEquals(failed, store("writeString", "install", "prinovexStatsiticVersionBaselineCode", null));
        // Keys outside their scope or method, unknown methods and permanent keys to remove.
        assertEquals(invalidKey, store("readString", "install", "attributionClientConfigJson", null));
        assertEquals(invalidKey, store("readString", "other", "prinovexStatsiticUniqueCode", null));
        // A valid key read with the wrong typed method counts as an invalid key.
        assertEquals(invalidKey, store("readBool", "install", "prinovexStatsiticUniqueCode", null));
        // An unknown method is reported as an invalid key, not as notImplemented.
        assertEquals(invalidKey, store("clear", "install", "prinovexStatsiticUniqueCode", null));
        // Removing a completion flag is an invalid key, while a permanent key gets its own
        // protected-key error below.
        assertEquals(invalidKey, store("remove", "install", flag, null));
        assertEquals("error ATTR_STORAGE_PROTECTED_KEY Permanent attribution key cannot be removed.",
                store("remove", "install", "prinovexStatsiticUniqueCode", null));
        // Pending values may change and be removed.
        String token = "prinovexStatsiticPendingClipboardToken";
        assertEquals("success true", store("writeString", "install", token, "d2a1_one"));
        assertEquals("success true", store("writeString", "install", token, "d2a1_two"));
        assertEquals("success true", store("remove", "install", token, null));
        // After removal, the token reads as null, as if it had never been written.
        assertEquals("success null", store("readString", "install", token, null));
    }

    @Test
    public void androidIdChannelAnswersTheHostsId() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The reply is the value just put into Settings.Secure, JSON-quoted.
        assertEquals("success \"a1b2c3d4e5f60718\"", call("prinovex/android_id", "readAndroidId"));
        // This channel answers only readAndroidId. Any other method is notImplemented.
        assertEquals("notImplemented", call("prinovex/android_id", "readFingerprint"));
    }

    @Test
    public void fingerprintChannelAnswersComponentStatuses() throws Exception {
        String reply = call("prinovex/device_fingerprint", "readFingerprint");
        assertTrue(reply, reply.startsWith("success {"));
        // The text after the "success " prefix is parsed as the JSON map.
        JSONObject map = new JSONObject(reply.substring("success ".length()));
        JSONObject status = map.getJSONObject("component_status");
        assertEquals("available", status.getString("collector"));
        assertEquals("android", map.getJSONObject("raw").getString("platform"));
        // Robolectric reports no memory, so one component is unavailable and the whole is partial.
        assertEquals("unavailable", status.getString("memory"));
        assertEquals("partial", map.getString("status"));
        // With the manager gone, collection fails and the channel returns FINGERPRINT_FAILED
        // instead of a partial map.
        activity.attributionManager = null;
        assertEquals("error FINGERPRINT_FAILED Device fingerprint could not be collected.",
                call("prinovex/device_fingerprint", "readFingerprint"));
    }

    @Test
    public void destinationBridgeOpensOnlySiteLinksWithFragment() throws Exception {
        String bridge = "prinovex/destination_bridge";
        assertEquals("success true", call(bridge, "open", "url", "https://site.example/path#frag", "target", "newTab"));
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://site.example/path#frag", intent.getDataString());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        // newTab opens the link as a new document in its own task. sameTab adds no flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, intent.getFlags());
        // The host is matched without regard to case.
        assertEquals("success true", call(bridge, "open", "url", "https://SITE.example/p#f", "target", "sameTab"));
        assertEquals(0, shadowOf(activity.getApplication()).getNextStartedActivity().getFlags());
        // Rejected: plain http, another host, no fragment, an explicit port even when it is 443,
        // and user info before the host.
        for (String url : new String[] {"http://site.example/path#frag", "https://other.example/path#frag",
                "https://site.example/path", "https://site.example:443/path#frag", "https://u@site.example/path#frag"}) {
            // Rejections are answered as success false, not as errors.
            assertEquals(url, "success false", call(bridge, "open", "url", url, "target", "newTab"));
        }
        assertEquals("success false", call(bridge, "open", "url", "https://site.example/path#frag", "target", "popup"));
        // A missing target is rejected just like an unknown one.
        assertEquals("success false", call(bridge, "open", "url", "https://site.example/path#frag"));
        // The queue is empty, so none of the rejected calls started an activity.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void destroyReleasesClientsExecutorsAndSubscriptions() throws Exception {
        ServiceConnector connector = new ServiceConnector(activity.getApplication());
        // States are set to values that destroy must change, so the asserted 0 and 3 show it acted
        // on these tasks.
        connector.state = 2;
        activity.primaryClientRegistry.pendingTasks.add(connector);
        ReferrerClient client = new ReferrerClient(activity);
        client.connectionState = 2;
        activity.secondaryClientRegistry.pendingTasks.add(client);
        boolean[] cancelled = new boolean[2];
        activity.bazaarSubscription = cause -> cancelled[0] = true;
        activity.pendingCallback = new CallbackHolder();
        // The cast gives the lambda its functional interface type.
        activity.pendingCallback.subscription = (jobs.Subscription) cause -> cancelled[1] = true;
        controller.destroy();
        assertEquals(0, connector.state);
        assertEquals(3, client.connectionState);
        assertTrue(activity.primaryClientRegistry.pendingTasks.isEmpty() && activity.secondaryClientRegistry.pendingTasks.isEmpty());
        assertTrue(activity.primaryClientRegistry.executor.isShutdown() && activity.secondaryClientRegistry.scheduler.isShutdown());
        assertTrue(activity.backgroundExecutor.isShutdown());
        assertTrue(cancelled[0] && cancelled[1]);
        assertNull(activity.pendingCallback);
        // A closed reader still answers the Dart side.
        assertEquals("success {\"status\":\"transient_error\",\"reason\":\"reader_closed\"}",
                call("prinovex/bazaar_referrer", "readReferrer"));
    }

    /**
     * Checks in the install scope and turns only IllegalArgumentException into false. Any other
     * exception still fails the test.
     */
    static boolean valid(String key, String value, String previous) {
        try {
            MainActivity.validateAttributionValue("install", key, value, previous);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * A null previous value means a first write.
     */
    static boolean valid(String key, String value) {
        return valid(key, value, null);
    }

    @Test
    public void validateSimpleInstallValues() {
        // The config scope accepts any key and a changed value without throwing.
        MainActivity.validateAttributionValue("config", "anything", "x", "y");
        assertFalse(valid(null, CODE));
        // Completion flags are not accepted as string values here. They are written only through
        // writeBool.
        assertFalse(valid("prinovexStatsiticFirstOpenCompleted", "true"));
        String code = "prinovexStatsiticUniqueCode";
        assertTrue(valid(code, CODE));
        // A second accepted form: "di1" followed by 45 characters drawn from letters, '-' and '_'.
        assertTrue(valid(code, "di1" + "A-_".repeat(15)));
        assertFalse(valid(code, CODE.toUpperCase()));
        assertFalse(valid(code, CODE + "0"));
        // Up to 20 digits are accepted, leading zeros included. 21 digits and the empty string are
        // not.
        assertTrue(valid("prinovexStatsiticVersionBaselineCode", "00000000000000000001"));
        assertFalse(valid("prinovexStatsiticVersionBaselineCode", "123456789012345678901"));
        assertFalse(valid("prinovexStatsiticVersionBaselineCode", ""));
        // The clipboard token must start with "d2a1_". The same shape with "d2b1_" is rejected.
        assertTrue(valid("prinovexStatsiticPendingClipboardToken", "d2a1_x"));
        assertFalse(valid("prinovexStatsiticPendingClipboardToken", "d2b1_x"));
        for (String key : new String[] {"prinovexStatsiticBazaarSubmissionId", "prinovexStatsiticMyketSubmissionId",
                "prinovexStatsiticBootstrapRequestId"}) {
            assertTrue(key, valid(key, UUID));
            assertFalse(key, valid(key, UUID.toUpperCase()));
            assertFalse(key, valid(key, UUID.replace("-42d3-", "-32d3-")));
        }
        // Permanent values may be written first and rewritten unchanged, never changed.
        assertTrue(valid(code, CODE, CODE));
        assertFalse(valid(code, CODE.replace('0', '1'), CODE));
        // The baseline code may change from 1 to 2, unlike the unique code.
        assertTrue(valid("prinovexStatsiticVersionBaselineCode", "2", "1"));
        assertEquals("Permanent Attribution value cannot change.", assertThrows(IllegalArgumentException.class,
                () -> MainActivity.validateAttributionValue("install", code, CODE.replace('0', '1'), CODE)).getMessage());
    }

    @Test
    public void validateJsonInstallValues() {
        String repair = "prinovexStatsiticFingerprintRepairState";
        String at = "\"started_at_utc\":\"2024-01-02T03:04:05.123Z\"";
        // The timestamp needs fractional seconds, three or six digits. next_window_index must be a
        // whole number up to 10, and 3.0 counts as whole.
        assertTrue(valid(repair, "{" + at + ",\"next_window_index\":3.0}"));
        assertTrue(valid(repair, "{\"started_at_utc\":\"2024-01-02T03:04:05.123456Z\",\"next_window_index\":10}"));
        assertFalse(valid(repair, "{" + at + ",\"next_window_index\":3.5}"));
        // 11 and 5000000000 are both over the limit, and an extra key makes the object invalid.
        assertFalse(valid(repair, "{" + at + ",\"next_window_index\":11}"));
        assertFalse(valid(repair, "{" + at + ",\"next_window_index\":5000000000}"));
        assertFalse(valid(repair, "{" + at + ",\"next_window_index\":1,\"x\":1}"));
        assertFalse(valid(repair, "{\"started_at_utc\":\"2024-01-02T03:04:05Z\",\"next_window_index\":1}"));
        assertFalse(valid(repair, "not json"));

        String bazaar = "prinovexStatsiticBazaarReferrerResult";
        // The millisecond fields accept a fraction such as 12.9 and a null, but not a negative.
        // app_version must be present and not empty.
        String tail = ",\"referrer_click_timestamp_ms\":12.9,\"install_begin_timestamp_ms\":null,\"app_version\":\"1.0\"}";
        String available = "{\"status\":\"available\",\"reason\":null,\"referrer\":\"d2b1_0123456789abcdef012345678\"";
        assertTrue(valid(bazaar, available + tail));
        // An empty status needs a non-empty reason and a null referrer. An available status needs
        // a full-length referrer, so a short one such as "d2b1_x" fails.
        assertTrue(valid(bazaar, "{\"status\":\"empty\",\"reason\":\"none\",\"referrer\":null" + tail));
        assertFalse(valid(bazaar, "{\"status\":\"empty\",\"reason\":\"\",\"referrer\":null" + tail));
        assertFalse(valid(bazaar, "{\"status\":\"empty\",\"reason\":null,\"referrer\":\"d2b1_0123456789abcdef012345678\"" + tail));
        assertFalse(valid(bazaar, "{\"status\":\"available\",\"reason\":null,\"referrer\":\"d2b1_x\"" + tail));
        // transient_error is not an accepted stored status for this key.
        assertFalse(valid(bazaar, "{\"status\":\"transient_error\",\"reason\":null,\"referrer\":null" + tail));
        assertFalse(valid(bazaar, available + tail.replace("12.9", "-1")));
        assertFalse(valid(bazaar, available + tail.replace("\"1.0\"", "\"\"")));
        assertFalse(valid(bazaar, available + ",\"referrer_click_timestamp_ms\":1,\"install_begin_timestamp_ms\":1}"));
        String myket = "prinovexStatsiticMyketReferrerResult";
        String myketTail = ",\"referrer_click_timestamp_seconds\":1,\"install_begin_timestamp_seconds\":2,\"myket_version\":null}";
        // The Myket result key uses *_seconds fields and myket_version. It rejects the
        // bazaar_not_installed status and the millisecond tail used by the Bazaar key.
        assertTrue(valid(myket, "{\"status\":\"not_found\",\"reason\":null,\"referrer\":null" + myketTail));
        assertFalse(valid(myket, "{\"status\":\"bazaar_not_installed\",\"reason\":null,\"referrer\":null" + myketTail));
        assertFalse(valid(myket, "{\"status\":\"not_found\",\"reason\":null,\"referrer\":null" + tail));

        String snapshot = "prinovexStatsiticPendingFingerprintSnapshot";
        String good = "{\"submission_id\":\"" + UUID + "\",\"collector_enabled\":true,\"status\":\"partial\","
                + "\"schema_version\":\"phase9-schema-v1\",\"collector_version\":\"phase9-android-v1\","
                + "\"collected_at\":\"2024-01-02T03:04:05.123Z\",\"component_status\":{},\"raw\":{}}";
        assertTrue(valid(snapshot, good));
        // collector_enabled must be a JSON boolean, raw must be an object, collected_at needs
        // fractional seconds, and status must be one of the accepted words, so "done" fails.
        assertFalse(valid(snapshot, good.replace("true", "\"true\"")));
        assertFalse(valid(snapshot, good.replace("\"raw\":{}", "\"raw\":[]")));
        assertFalse(valid(snapshot, good.replace(".123Z", "Z")));
        assertFalse(valid(snapshot, good.replace("partial", "done")));
    }
}
