/*
 * Dispatches Flutter method calls, with mode choosing the service: attribution storage, two
 * referrer readers, device id reads or opening a link. Storage calls are checked against the key
 * sets for their scope and then handed to AttributionStorageTask on backgroundExecutor. Referrer
 * reads queue a ReadTask on the chosen ReferrerReader's executor and answer through
 * ResultCallback, while id reads run a DeviceIdTask. Each path either answers at once with an
 * error, notImplemented or a boolean, or leaves the reply to the task it queued.
 */
package app.device;

import android.content.Intent;
import android.net.Uri;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import ir.prinovex.farsi1.MainActivity;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import runners.ReadTask;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class BridgeMethodHandler implements MethodChannel.MethodCallHandler {
    /**
     * Fixed at construction. 0 is storage, 1 and 2 are the referrer readers, 3 is the Android id,
     * 4 is the fingerprint, and any other value is the link opener.
     */
    public final int mode;
    public final MainActivity activity;

    public BridgeMethodHandler(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0: {
                Set removableKeys = MainActivity.PendingKeys;
                String scope = (String) call.argument("scope");
                String key = (String) call.argument("key");
                String method = call.method;
                // Each storage method may only touch the keys allowed for its scope.
                boolean keyAllowed;
                // readString and writeString accept install-scope statistic keys or config-scope
                // client config keys. The bool methods accept only install-scope completion flags,
                // and remove accepts only install-scope statistic keys. A missing key or any other
                // method name fails. For example, writeBool with scope "config" is refused even
                // for a completion flag key.
                switch (method) {
                    case "readString":
                    case "writeString":
                        keyAllowed = Intrinsics.areEqual(scope, "install") && key != null && MainActivity.AllStatisticKeys.contains(key)
                                || Intrinsics.areEqual(scope, "config") && key != null && MainActivity.ClientConfigKeys.contains(key);
                        break;
                    case "readBool":
                    case "writeBool":
                        keyAllowed = Intrinsics.areEqual(scope, "install") && key != null && MainActivity.CompletionFlagKeys.contains(key);
                        break;
                    case "remove":
                        keyAllowed = Intrinsics.areEqual(scope, "install") && key != null && MainActivity.AllStatisticKeys.contains(key);
                        break;
                    default:
                        keyAllowed = false;
                        break;
                }
                // Invalid keys are answered at once, before any disk work is queued.
                if (!keyAllowed) {
                    result.error("ATTR_STORAGE_INVALID_KEY", "Attribution storage key is invalid.", null);
                    return;
                }
                // A second gate after the table: a statistic key outside PendingKeys gets
                // ATTR_STORAGE_PROTECTED_KEY. The scope test always holds here, because the table
                // only lets remove through for install.
                if (method.equals("remove") && Intrinsics.areEqual(scope, "install") && !CollectionsKt.contains(removableKeys, key)) {
                    result.error("ATTR_STORAGE_PROTECTED_KEY", "Permanent attribution key cannot be removed.", null);
                    return;
                }
                // keyAllowed can only be true for scope install or config, so the else branch
                // always means config.
                String prefsName = Intrinsics.areEqual(scope, "install") ? "prinovex_attribution_install" : "prinovex_attribution_config";
                // From here the task owns result and must reply; the handler returns without
                // answering.
                mainActivity.backgroundExecutor.execute(new AttributionStorageTask(mainActivity, prefsName, call, key, scope, result));
                return;
            }
            // Modes 1 and 2 differ only in the reader, the ResultCallback mode and the error
            // helper they use.
            case 1: {
                if (!Intrinsics.areEqual(call.method, "readReferrer")) {
                    result.notImplemented();
                    return;
                }
                ResultCallback resultCallback;
                Map errorResult;
                try {
                    ReferrerReader referrerReader = mainActivity.primaryClientRegistry;
                    resultCallback = new ResultCallback(mainActivity, result, 0);
                    // A closed reader is answered with a transient_error map through the same
                    // ResultCallback a real result uses.
                    if (referrerReader.closed.get()) {
                        errorResult = ReferrerReader.transientErrorParams("reader_closed");
                    } else {
                        try {
                            // On success the reply is left to the queued ReadTask, which is given
                            // resultCallback. The handler returns without answering.
                            referrerReader.executor.execute(new ReadTask(21, referrerReader, resultCallback));
                            return;
                        } catch (Throwable e) {
                            errorResult = ReferrerReader.transientErrorParams("executor_unavailable");
                        }
                    }
                } catch (Throwable e) {
                    Map failure = MapsKt.mapOf(new Pair("status", "transient_error"), new Pair("reason", "reader_invocation_failed"));
                    try {
                        mainActivity.mainHandler.post(new ReferrerResultPoster(mainActivity, result, failure, 0));
                    } catch (Throwable postError) {
                    }
                    return;
                }
                // errorResult is set on both branches above that do not return. Exceptions from
                // delivering it are ignored.
                try {
                    resultCallback.invoke(errorResult);
                } catch (Throwable e) {
                }
                return;
            }
            case 2: {
                if (!Intrinsics.areEqual(call.method, "readReferrer")) {
                    result.notImplemented();
                    return;
                }
                ResultCallback resultCallback;
                Map errorResult;
                try {
                    // Same flow as mode 1, but with the secondary reader, ResultCallback mode 1
                    // and transientErrorFallback, which builds the same two-entry map.
                    ReferrerReader referrerReader = mainActivity.secondaryClientRegistry;
                    resultCallback = new ResultCallback(mainActivity, result, 1);
                    if (referrerReader.closed.get()) {
                        errorResult = ReferrerReader.transientErrorFallback("reader_closed");
                    } else {
                        try {
                            referrerReader.executor.execute(new ReadTask(22, referrerReader, resultCallback));
                            return;
                        } catch (Throwable e) {
                            errorResult = ReferrerReader.transientErrorFallback("executor_unavailable");
                        }
                    }
                } catch (Throwable e) {
                    Map failure = MapsKt.mapOf(new Pair("status", "transient_error"), new Pair("reason", "reader_invocation_failed"));
                    try {
                        mainActivity.mainHandler.post(new ReferrerResultPoster(mainActivity, result, failure, 1));
                    } catch (Throwable postError) {
                    }
                    return;
                }
                try {
                    resultCallback.invoke(errorResult);
                } catch (Throwable e) {
                }
                return;
            }
            case 3:
                if (!Intrinsics.areEqual(call.method, "readAndroidId")) {
                    result.notImplemented();
                    return;
                } else {
                    // Settings are read on backgroundExecutor. DeviceIdTask mode 0 replies with
                    // the Settings value, and mode 1 replies with the collected info map.
                    mainActivity.backgroundExecutor.execute(new DeviceIdTask(mainActivity, result, 0));
                    return;
                }
            case 4:
                if (!Intrinsics.areEqual(call.method, "readFingerprint")) {
                    result.notImplemented();
                    return;
                } else {
                    mainActivity.backgroundExecutor.execute(new DeviceIdTask(mainActivity, result, 1));
                    return;
                }
            default:
                // Only "open" is served. It always answers with a boolean, never an error, and
                // true comes only after startActivity has returned.
                if (!Intrinsics.areEqual(call.method, "open")) {
                    result.notImplemented();
                    return;
                }
                boolean opened = false;
                try {
                    String url = (String) call.argument("url");
                    if (url == null) {
                        throw new IllegalArgumentException("Missing Destination Bridge URL.");
                    }
                    String target = (String) call.argument("target");
                    if (target == null) {
                        throw new IllegalArgumentException("Missing Destination Bridge target.");
                    }
                    Uri uri = Uri.parse(url);
                    if (Intrinsics.areEqual(uri.getScheme(), "https")) {
                        String lowerCase;
                        String host = uri.getHost();
                        if (host != null) {
                            // Locale.ROOT keeps the lowercase comparison independent of the device
                            // language.
                            lowerCase = host.toLowerCase(Locale.ROOT);
                        } else {
                            lowerCase = null;
                        }
                        // getPort returns -1 only when the URI names no port, so even an explicit
                        // default port is refused.
                        if (Intrinsics.areEqual(lowerCase, "site.example") && uri.getPort() == -1) {
                            String userInfo = uri.getUserInfo();
                            if (userInfo == null || userInfo.length() == 0) {
                                String fragment = uri.getFragment();
                                if (fragment != null && fragment.length() != 0 && MainActivity.OpenModes.contains(target)) {
                                    // With BROWSABLE added, only activities that declare that
                                    // category can receive the VIEW intent.
                                    Intent intentAddCategory = new Intent("android.intent.action.VIEW", uri).addCategory("android.intent.category.BROWSABLE");
                                    // Other targets allowed by OpenModes open without the extra
                                    // flags.
                                    if (target.equals("newTab")) {
                                        // FLAG_ACTIVITY_NEW_DOCUMENT | FLAG_ACTIVITY_MULTIPLE_TASK
                                        intentAddCategory.addFlags(134742016);
                                    }
                                    mainActivity.startActivity(intentAddCategory);
                                    opened = true;
                                }
                            }
                        }
                    }
                    if (!opened) {
                        throw new IllegalArgumentException("Invalid Destination Bridge navigation.");
                    }
                    result.success(Boolean.TRUE);
                    return;
                } catch (Throwable e) {
                    result.success(Boolean.FALSE);
                    return;
                }
        }
    }
}
