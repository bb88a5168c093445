/*
 * Hosts the Flutter engine for the app and bridges six named method channels to native handlers
 * that read install referrers, device identifiers and fingerprint data. When the engine is
 * configured, two ReferrerReader instances and a DeviceInfoCollector are created, and one
 * BridgeMethodHandler per channel receives this activity, so handlers reach its public fields:
 * readers, collector, subscriptions, the single-thread executor and the main-thread handler.
 * onDestroy undoes all of that in a fixed order: callbacks and subscriptions first, then the
 * readers' connections and thread pools, then the executor. The static validateAttributionValue
 * gate, with its key sets and patterns, checks every install-scope value before it is accepted.
 */
package ir.prinovex.farsi1;

import jobs.Subscription;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import connection.ClientCall;

import app.device.BridgeMethodHandler;
import app.device.DeviceInfoCollector;
import app.device.ReferrerReader;

import android.os.Handler;
import android.os.Looper;

import app.bazaar.service.ServiceConnector;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONObject;

import callbacks.CallbackHolder;

import referrer.ReferrerClient;

import base.BaseActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public final class MainActivity
        extends BaseActivity {
    /**
     * Both final fields are set here, so they exist before the host calls configureFlutterEngine;
     * the executor runs background jobs one at a time in submission order, and the handler posts
     * work back onto the UI thread.
     */
    public MainActivity() {
        super();
        this.backgroundExecutor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
    /**
     * Shut down in onDestroy with shutdown(), so jobs already queued still finish but new
     * submissions are rejected.
     */
    public final ExecutorService backgroundExecutor;

    // Called by the host when the activity is created: makes the readers and the collector, then
    // registers one channel per handler mode.
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // The second constructor argument (0 here, 1 below) is passed as given; onDestroy shows
        // this reader's pendingTasks holding ServiceConnector items and the other's holding
        // ReferrerClient items.
        this.primaryClientRegistry = new ReferrerReader(getApplication(), 0);
        this.secondaryClientRegistry = new ReferrerReader(getApplication(), 1);
        this.attributionManager = new DeviceInfoCollector(getApplication());
        // Channel names in BridgeMethodHandler mode order 0 to 5.
        String[] channelNames = {
                "prinovex/attribution_storage", "prinovex/bazaar_referrer", "prinovex/myket_referrer",
                "prinovex/android_id", "prinovex/device_fingerprint", "prinovex/destination_bridge"
        };
        // The loop index doubles as the handler mode, so reordering channelNames changes which
        // handler answers which channel.
        for (int mode = 0; mode < channelNames.length; mode++) {
            // Each channel is bound to the engine's Dart executor; the handler gets this activity
            // so it can read and store the shared fields declared below.
            new MethodChannel(flutterEngine.getDartExecutor(), channelNames[mode])
                    .setMethodCallHandler(new BridgeMethodHandler(this, mode));
        }
    }

    /**
     * Teardown runs before super.onDestroy so handlers and readers are stopped while the activity
     * state they use is still valid.
     */
    @Override
    public final void onDestroy() {
        // Field values are copied into locals before the null check so each cancel acts on one
        // consistent reference.
        CallbackHolder pendingCallback = this.pendingCallback;
        if (pendingCallback != null) {
            // Any exception from cancelling the pending callback's subscription is swallowed so
            // the remaining cleanup still runs.
            try {
                ((Subscription) pendingCallback.subscription).cancel(null);
            } catch (Exception ignored) {
            }
        }
        // Cleared even when cancel failed, so a later call never sees a stale callback.
        this.pendingCallback = null;
        // Each subscription is cancelled with a null cause; unlike the callback above, an
        // exception here is not caught and would stop the rest of onDestroy.
        Subscription installSubscription = this.installSubscription;
        if (installSubscription != null) {
            installSubscription.cancel(null);
        }
        Subscription bazaarSubscription = this.bazaarSubscription;
        if (bazaarSubscription != null) {
            bazaarSubscription.cancel(null);
        }
        Subscription myketSubscription = this.myketSubscription;
        if (myketSubscription != null) {
            myketSubscription.cancel(null);
        }
        Subscription referrerSubscription = this.referrerSubscription;
        if (referrerSubscription != null) {
            referrerSubscription.cancel(null);
        }
        Subscription fingerprintSubscription = this.fingerprintSubscription;
        if (fingerprintSubscription != null) {
            fingerprintSubscription.cancel(null);
        }
        Subscription clipboardSubscription = this.clipboardSubscription;
        if (clipboardSubscription != null) {
            clipboardSubscription.cancel(null);
        }
        Subscription statusSubscription = this.statusSubscription;
        if (statusSubscription != null) {
            statusSubscription.cancel(null);
        }
        ReferrerReader clientRegistry = this.primaryClientRegistry;
        if (clientRegistry != null) {
            Set<ServiceConnector> set = clientRegistry.pendingTasks;
            // compareAndSet flips closed from false to true only once, so a second teardown of the
            // same reader skips this block and never disconnects or shuts down twice.
            if (clientRegistry.closed.compareAndSet(false, true)) {
                Iterator<ServiceConnector> activeClientIterator = set.iterator();
                while (activeClientIterator.hasNext()) {
                    // Each disconnect is wrapped on its own so one failing connector does not keep
                    // the others connected.
                    try {
                        ServiceConnector connector = activeClientIterator.next();
                        connector.disconnect();
                    } catch (Throwable ignored) {
                    }
                }
                // The set is emptied after the loop, not during it, so the iterator is never
                // invalidated.
                set.clear();
                // shutdownNow on both pools stops queued and running tasks, unlike the graceful
                // shutdown used for backgroundExecutor.
                clientRegistry.scheduler.shutdownNow();
                clientRegistry.executor.shutdownNow();
            }
        }
        ReferrerReader referrerReader = this.secondaryClientRegistry;
        if (referrerReader != null) {
            Set<ReferrerClient> set2 = referrerReader.pendingTasks;
            // Same once-only guard as the primary reader.
            if (referrerReader.closed.compareAndSet(false, true)) {
                Iterator<ReferrerClient> activeClientIterator2 = set2.iterator();
                while (activeClientIterator2.hasNext()) {
                    try {
                        ReferrerClient client = activeClientIterator2.next();
                        // The listener is detached first so no callback reaches it while the
                        // connection is closing.
                        client.listener = null;
                        ClientCall serviceConnection = client.serviceConnection;
                        if (serviceConnection != null) {
                            serviceConnection.close();
                        }
                        // The connection reference and connectionState are reset even when there
                        // was no connection to close.
                        client.serviceConnection = null;
                        client.connectionState = 3;
                    } catch (Throwable ignored) {
                    }
                }
                set2.clear();
                referrerReader.scheduler.shutdownNow();
                referrerReader.executor.shutdownNow();
            }
        }
        // Placed after the readers are closed so no reader work is still being handed to this
        // executor.
        this.backgroundExecutor.shutdown();
        super.onDestroy();
    }
    /**
     * Holds a subscription that onDestroy cancels and then clears; the remaining Subscription
     * fields are only cancelled, never nulled.
     */
    public CallbackHolder pendingCallback;
    /**
     * Set in configureFlutterEngine and closed in onDestroy; null until the engine has been
     * configured.
     */
    public ReferrerReader primaryClientRegistry;
    public ReferrerReader secondaryClientRegistry;
    public DeviceInfoCollector attributionManager;
    public Subscription installSubscription;
    public Subscription bazaarSubscription;
    public Subscription myketSubscription;
    public Subscription referrerSubscription;
    public Subscription clipboardSubscription;
    public Subscription fingerprintSubscription;
    public Subscription statusSubscription;
    /**
     * Lets background results be delivered on the main looper.
     */
    public final Handler mainHandler;

    /**
     * The ten keys that validateAttributionValue handles; the same ten names appear in its switch.
     */
    public static final Set<String> AllStatisticKeys;
    // Values that may not change once they have been stored.
    public static final Set<String> PermanentKeys;
    /**
     * Flags not handled by the validator's switch, so writing any of them with type "install"
     * fails validation.
     */
    public static final Set<String> CompletionFlagKeys;
    public static final Set<String> PendingKeys;
    public static final Set<String> BazaarStatuses;
    public static final Set<String> BazaarReferrerKeys;
    public static final Set<String> MyketStatuses;
    public static final Set<String> MyketReferrerKeys;
    /**
     * Accepts "d2b1_" followed by exactly 25 lowercase hex digits; used for the referrer of an
     * "available" Bazaar or Myket result.
     */
    public static final Regex AttributionTokenPattern;
    /**
     * Lowercase version-4 UUID: the third group starts with 4 and the fourth with 8, 9, a or b.
     */
    public static final Regex UuidPattern;
    public static final Set<String> CollectorStatuses;
    public static final Set<String> RepairStateKeys;
    /**
     * UTC timestamp ending in Z with a 3-digit or 6-digit fractional second; any other precision
     * or offset fails.
     */
    public static final Regex UtcTimestampPattern;
    public static final Set<String> SnapshotKeys;
    public static final Set<String> ClientConfigKeys;
    public static final Regex UniqueCodePattern;
    public static final Set<String> OpenModes;

    // Rejects malformed install-scope attribution values and changes to permanent ones.
    public static void validateAttributionValue(String type, String key, String value, String previousValue) {
        // Any scope other than "install" returns at once, so those values are not validated at
        // all.
        if (!Intrinsics.areEqual(type, "install")) { return; }
        // Starts false so every path that breaks out early, and every unknown or null key, ends in
        // the invalid-value exception.
        boolean valid = false;
        if (key != null) {
        // Dispatches on the key's String hash, then each case confirms with equals so a hash
        // collision falls through to invalid.
        switch (key.hashCode()) {
            case -1499159805: { if (!key.equals("prinovexStatsiticFingerprintRepairState")) { break; } else {
                byte[] bytes = value.getBytes(Charsets.UTF_8);
                // The 256 limit is on UTF-8 bytes, not characters, so multi-byte text reaches it
                // sooner.
                if (bytes.length > 256) {
                    break;
                }
                try {
                    JSONObject state = new JSONObject(value);
                    Iterator<String> keys = state.keys();
                    Set<String> keyNames = SequencesKt.toSet(SequencesKt.asSequence(keys));
                    // Set equality means no key may be missing or extra; key order does not
                    // matter.
                    if (!keyNames.equals(RepairStateKeys)) {
                        break;
                    }
                    String startedAt = state.optString("started_at_utc", "");
                    Object windowIndex = state.opt("next_window_index");
                    // Accepts next_window_index only as a whole number from 0 to 10: 3 or 3.0
                    // pass, 2.5 fails because doubleValue 2.5 differs from intValue 2, and 11 or
                    // -1 fail the range.
                    valid = UtcTimestampPattern.matches(startedAt) && windowIndex instanceof Number &&
                            ((Number) windowIndex).doubleValue()
                                    == ((Number) windowIndex).intValue() &&
                            ((Number) windowIndex).intValue() >= 0 &&
                            ((Number) windowIndex).intValue() < 11;
                } catch (Throwable ignored) {
                }
            }
            break;
            }
            case 789953575: { if (!key.equals("prinovexStatsiticVersionBaselineCode")) { break; } else {
                // One to twenty digits with no sign or spaces; an empty string fails.
                valid = Pattern.compile("^[0-9]{1,20}$").matcher(value).matches();
                }
                break;
            }
            case 745720215: { if (!key.equals("prinovexStatsiticPendingClipboardToken")) { break; } else {
                // Only the "d2a1_" prefix is checked; nothing after it is constrained.
                valid = StringsKt.startsWith(value, "d2a1_", false);
                }
                break;
            }
            case 1242782849: { if (!key.equals("prinovexStatsiticBazaarSubmissionId")) { break; } else {
                // Same version-4 UUID shape as UuidPattern, compiled here as a java.util.regex
                // Pattern.
                valid = Pattern.compile("^[a-f0-9]{8}-[a-f0-9]{4}-4[a-f0-9]{3}-[89ab][a-f0-9]{3}-[a-f0-9]{12}$").matcher(value).matches();
                }
                break;
            }
            case 1800646719: { if (!key.equals("prinovexStatsiticBootstrapRequestId")) { break; } else {
                java.util.regex.Pattern pattern = Pattern.compile("^[a-f0-9]{8}-[a-f0-9]{4}-4[a-f0-9]{3}-[89ab][a-f0-9]{3}-[a-f0-9]{12}$");
                valid = pattern.matcher(value).matches();
                }
                break;
            }
            case -1099873898: { if (!key.equals("prinovexStatsiticBazaarReferrerResult")) { break; } else {
                // This limit counts UTF-16 characters, not bytes.
                if (value.length() > 4096) {
                    break;
                }
                try {
                    JSONObject result = new JSONObject(value);
                    Iterator<String> keys2 = result.keys();
                    Set<String> resultKeys = SequencesKt.toSet(SequencesKt.asSequence(keys2));
                    // Every field in BazaarReferrerKeys must be present, even when its value is
                    // JSON null.
                    if (!resultKeys.equals(BazaarReferrerKeys)) {
                        break;
                    }
                    String status = result.optString("status", "");
                    if (!BazaarStatuses.contains(status)) {
                        break;
                    }
                    Object referrer = result.opt("referrer");
                    // An "available" status requires a token referrer; every other status requires
                    // the referrer to be null, so a referrer string with status "empty" is
                    // rejected.
                    if (Intrinsics.areEqual(status, "available")) {
                        if (!(referrer instanceof String) ||
                                !AttributionTokenPattern.matches((CharSequence) referrer)) {
                            break;
                        }
                    } else if (referrer != null && referrer != JSONObject.NULL) {
                        break;
                    }
                    Object reason = result.opt("reason");
                    Object appVersion = result.opt("app_version");
                    // reason must be null or a non-empty string of at most 64 characters; a number
                    // or empty string fails.
                    if (!((reason == null || reason == JSONObject.NULL) || ((reason instanceof String) && ((CharSequence) reason).length() != 0 && ((String) reason).length() <= 64))) { break; }
                    // app_version follows the same rule as reason; if it fails, valid stays false
                    // without running the timestamp check.
                    if (((appVersion == null || appVersion == JSONObject.NULL) || ((appVersion instanceof String) && ((CharSequence) appVersion).length() != 0 && ((String) appVersion).length() <= 64))) {
                        Iterator<String> timestampNames = ArraysKt.asList(
                                new String[] {"referrer_click_timestamp_ms", "install_begin_timestamp_ms"}
                        ).iterator();
                        // timestampsValid becomes true only when the iterator runs out, so the
                        // first bad timestamp leaves it false.
                        boolean timestampsValid = false;
                        while (true) {
                            if (!timestampNames.hasNext()) { timestampsValid = true; break; }
                            Object timestampValue = result.opt(timestampNames.next());
                            // A timestamp may be null or any Number whose longValue is at least 0;
                            // longValue truncates, so a fractional value such as 1.5 passes as 1.
                            if ((timestampValue == null || timestampValue == JSONObject.NULL) || ((timestampValue instanceof Number) && ((Number) timestampValue).longValue() >= 0L)) { continue; }
                            break;
                        }
                        valid = timestampsValid;
                    }
                } catch (Throwable ignored) {
                }
            }
            break;
            }
            // Same checks as the Bazaar result but with MyketStatuses, MyketReferrerKeys, a
            // myket_version field and timestamps in seconds.
            case 2039321415: { if (!key.equals("prinovexStatsiticMyketReferrerResult")) { break; } else {
                if (value.length() > 4096) {
                    break;
                }
                try {
                    JSONObject result = new JSONObject(value);
                    Iterator<String> keys2 = result.keys();
                    Set<String> resultKeys = SequencesKt.toSet(SequencesKt.asSequence(keys2));
                    if (!resultKeys.equals(MyketReferrerKeys)) {
                        break;
                    }
                    String status = result.optString("status", "");
                    if (!MyketStatuses.contains(status)) {
                        break;
                    }
                    Object referrer = result.opt("referrer");
                    if (Intrinsics.areEqual(status, "available")) {
                        if (!(referrer instanceof String) ||
                                !AttributionTokenPattern.matches((CharSequence) referrer)) {
                            break;
                        }
                    } else if (referrer != null && referrer != JSONObject.NULL) {
                        break;
                    }
                    Object reason = result.opt("reason");
                    Object appVersion = result.opt("myket_version");
                    if (!((reason == null || reason == JSONObject.NULL) || ((reason instanceof String) && ((CharSequence) reason).length() != 0 && ((String) reason).length() <= 64))) { break; }
                    if (((appVersion == null || appVersion == JSONObject.NULL) || ((appVersion instanceof String) && ((CharSequence) appVersion).length() != 0 && ((String) appVersion).length() <= 64))) {
                        Iterator<String> timestampNames = ArraysKt.asList(
                                new String[] {"referrer_click_timestamp_seconds", "install_begin_timestamp_seconds"}
                        ).iterator();
                        boolean timestampsValid = false;
                        while (true) {
                            if (!timestampNames.hasNext()) { timestampsValid = true; break; }
                            Object timestampValue = result.opt(timestampNames.next());
                            if ((timestampValue == null || timestampValue == JSONObject.NULL) || ((timestampValue instanceof Number) && ((Number) timestampValue).longValue() >= 0L)) { continue; }
                            break;
                        }
                        valid = timestampsValid;
                    }
                } catch (Throwable ignored) {
                }
            }
            break;
            }
            case 1456105074: { if (!key.equals("prinovexStatsiticMyketSubmissionId")) { break; } else {
                valid = UuidPattern.matches(value);
                }
                break;
            }
            // 524288 bytes is 512 × 1024, checked on the UTF-8 encoding before parsing.
            case -464401484: { if (!key.equals("prinovexStatsiticPendingFingerprintSnapshot")) { break; } else {
                byte[] bytes = value.getBytes(Charsets.UTF_8);
                if (bytes.length > 524288) {
                    break;
                }
                try {
                    JSONObject snapshot = new JSONObject(value);
                    Iterator<String> keys = snapshot.keys();
                    Set<String> keyNames = SequencesKt.toSet(SequencesKt.asSequence(keys));
                    if (!keyNames.equals(SnapshotKeys)) {
                        break;
                    }
                    String submissionId = snapshot.optString("submission_id", "");
                    // Any single failing condition rejects the snapshot; only collected_at's
                    // length is checked, and 24 is the length of the millisecond form of the UTC
                    // shape: 10 date, 1 T, 8 time, 4 fraction with dot, 1 Z.
                    if (!UuidPattern.matches(submissionId) ||
                            !Intrinsics.areEqual(
                                    snapshot.optString("schema_version", ""),
                                    "phase9-schema-v1"
                            ) ||
                            !Intrinsics.areEqual(
                                    snapshot.optString("collector_version", ""),
                                    "phase9-android-v1"
                            ) ||
                            snapshot.opt("collector_enabled") instanceof Boolean == false ||
                            !CollectorStatuses.contains(snapshot.optString("status", "")) ||
                            snapshot.optString("collected_at", "").length() != 24 ||
                            snapshot.optJSONObject("component_status") == null ||
                            snapshot.optJSONObject("raw") == null) {
                        break;
                    }
                    valid = true;
                } catch (Throwable ignored) {
                }
            }
            break;
            }
            case 204701537: { if (!key.equals("prinovexStatsiticUniqueCode")) { break; } else {
                valid = UniqueCodePattern.matches(value);
                }
                break;
            }
            // Keys outside the ten handled names keep valid false.
            default: {
                break;
            }
        }
        }
        // Validity is checked before permanence, so a malformed value is reported as invalid even
        // for a permanent key.
        if (!valid) {
            throw new IllegalArgumentException("Invalid Attribution install value.");
        }
        // A permanent key may be rewritten with an identical value or set for the first time when
        // previousValue is null; only a different non-null previous value is refused.
        if (key != null && PermanentKeys.contains(key) && previousValue != null && !previousValue.equals(value)) {
            throw new IllegalArgumentException("Permanent Attribution value cannot change.");
        }
        }

    static {
        // Allowed values for a fingerprint snapshot's status field.
        CollectorStatuses = SetsKt.setOf(
                new String[] {"available", "partial", "disabled", "unavailable", "error"}
        );
        // The exact key set a fingerprint snapshot must have.
        SnapshotKeys = SetsKt.setOf(
                new String[] {
                        "submission_id", "collector_enabled", "status",
                        "schema_version", "collector_version", "collected_at",
                        "component_status", "raw"
                }
        );
        // The exact key set a repair-state object must have.
        RepairStateKeys = SetsKt.setOf(
                new String[] {"started_at_utc", "next_window_index"}
        );
        OpenModes = SetsKt.setOf(
                new String[] {"newTab", "sameTab"}
        );
        ClientConfigKeys = SetsKt.setOf("attributionClientConfigJson");
        // Allowed status values for a Bazaar referrer result.
        BazaarStatuses = SetsKt.setOf(
                new String[] {
                        "available", "empty", "invalid", "bazaar_not_installed",
                        "bazaar_incompatible", "sdk_not_bundled"
                }
        );
        // The exact key set of a Bazaar referrer result, with timestamps in milliseconds.
        BazaarReferrerKeys = SetsKt.setOf(
                new String[] {
                        "status", "reason", "referrer",
                        "referrer_click_timestamp_ms",
                        "install_begin_timestamp_ms", "app_version"
                }
        );
        // Allowed status values for a Myket referrer result.
        MyketStatuses = SetsKt.setOf(
                new String[] {
                        "available", "empty", "invalid", "myket_unavailable",
                        "not_found", "developer_error", "sdk_not_bundled"
                }
        );
        // The exact key set of a Myket referrer result, with timestamps in seconds.
        MyketReferrerKeys = SetsKt.setOf(
                new String[] {
                        "status", "reason", "referrer",
                        "referrer_click_timestamp_seconds",
                        "install_begin_timestamp_seconds", "myket_version"
                }
        );
        // Membership sets are read-only Kotlin sets; equals and contains ignore insertion order.
        CompletionFlagKeys = SetsKt.setOf(
                new String[] {
                        "prinovexStatsiticFirstOpenCompleted",
                        "prinovexStatsiticBazaarReferrerCompleted",
                        "prinovexStatsiticMyketReferrerCompleted"
                }
        );
        // These three entries also appear in AllStatisticKeys but not in PermanentKeys, so they
        // may be overwritten with new valid values.
        PendingKeys = SetsKt.setOf(
                new String[] {
                        "prinovexStatsiticPendingClipboardToken",
                        "prinovexStatsiticPendingFingerprintSnapshot",
                        "prinovexStatsiticFingerprintRepairState"
                }
        );
        AllStatisticKeys = SetsKt.setOf(
                new String[] {
                        "prinovexStatsiticUniqueCode",
                        "prinovexStatsiticBootstrapRequestId",
                        "prinovexStatsiticPendingClipboardToken",
                        "prinovexStatsiticPendingFingerprintSnapshot",
                        "prinovexStatsiticFingerprintRepairState",
                        "prinovexStatsiticBazaarSubmissionId",
                        "prinovexStatsiticBazaarReferrerResult",
                        "prinovexStatsiticMyketSubmissionId",
                        "prinovexStatsiticMyketReferrerResult",
                        "prinovexStatsiticVersionBaselineCode"
                }
        );
        // Six of the ten validated keys; the version baseline and the three pending keys are left
        // out and can change.
        PermanentKeys = SetsKt.setOf(
                new String[] {
                        "prinovexStatsiticUniqueCode",
                        "prinovexStatsiticBootstrapRequestId",
                        "prinovexStatsiticBazaarSubmissionId",
                        "prinovexStatsiticBazaarReferrerResult",
                        "prinovexStatsiticMyketSubmissionId",
                        "prinovexStatsiticMyketReferrerResult"
                }
        );
        UuidPattern = new Regex("^[a-f0-9]{8}-[a-f0-9]{4}-4[a-f0-9]{3}-[89ab][a-f0-9]{3}-[a-f0-9]{12}$");
        // Either 30 lowercase hex digits, or "di1" followed by 45 characters from letters, digits,
        // underscore and hyphen.
        UniqueCodePattern = new Regex("^(?:[a-f0-9]{30}|di1[A-Za-z0-9_-]{45})$");
        AttributionTokenPattern = new Regex("^d2b1_[a-f0-9]{25}$");
        // Used only for the repair state's started_at_utc field.
        UtcTimestampPattern = new Regex("^[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]{3}([0-9]{3})?Z$");
    }
}
