/*
 * Performs one attribution storage request against a named SharedPreferences file, then posts a
 * reply to the activity's mainHandler. BridgeMethodHandler has already checked the scope and key,
 * so run only dispatches on call.method, applies the install-scope write rules and commits
 * synchronously. Each successful branch returns right after posting a ValueResultPoster. Every
 * exception, including an unsupported method, falls into the catch and ends in an
 * ErrorResultPoster with code 1.
 */
package app.device;

import android.content.SharedPreferences;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import ir.prinovex.farsi1.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AttributionStorageTask implements Runnable {
    public final MainActivity activity;
    public final String prefsName;
    public final MethodCall call;
    public final String key;
    /**
     * Either install or config, since BridgeMethodHandler only accepts those two scopes. It
     * decides whether the write rules below apply.
     */
    public final String scope;
    public final MethodChannel.Result result;

    public AttributionStorageTask(MainActivity mainActivity, String prefsName, MethodCall call, String key, String scope, MethodChannel.Result result) {
        this.activity = mainActivity;
        this.prefsName = prefsName;
        this.call = call;
        this.key = key;
        this.scope = scope;
        this.result = result;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        String prefsName = this.prefsName;
        MethodCall call = this.call;
        MethodChannel.Result result = this.result;
        try {
            // Mode 0 is MODE_PRIVATE. The caller chooses the file from the scope, so install keys
            // and config keys live in separate files.
            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences(prefsName, 0);
            String method = call.method;
            if (method != null) {
                // The hashCode switch only narrows the choice, and equals confirms it. A null
                // method, an unknown name or a hash collision that fails equals breaks out to the
                // unsupported-method throw below.
                switch (method.hashCode()) {
                    case -1406861463:
                        if (method.equals("writeBool")) {
                            Boolean bool = (Boolean) call.argument("value");
                            // A missing or null "value" argument fails before anything is written,
                            // so the request gets the error reply.
                            if (bool == null) {
                                throw new IllegalArgumentException("Missing boolean value.");
                            }
                            boolean booleanValue = bool.booleanValue();
                            String key = this.key;
                            // Install-scope completion flags may only ever be set to true.
                            if (Intrinsics.areEqual(this.scope, "install") && (!CollectionsKt.contains(MainActivity.CompletionFlagKeys, key) || !booleanValue)) {
                                throw new IllegalArgumentException("Permanent completion state cannot be reset.");
                            }
                            // commit writes synchronously and returns whether the values reached
                            // persistent storage. That boolean becomes the reply, so false means a
                            // failed write rather than an error reply.
                            boolean committed = sharedPreferences.edit().putBoolean(key, booleanValue).commit();
                            mainActivity.mainHandler.post(new ValueResultPoster(result, Boolean.valueOf(committed), 0));
                            return;
                        }
                        break;
                    case -934610812:
                        if (method.equals("remove")) {
                            boolean committed = sharedPreferences.edit().remove(this.key).commit();
                            mainActivity.mainHandler.post(new ValueResultPoster(result, Boolean.valueOf(committed), 0));
                            return;
                        }
                        break;
                    case -868069984:
                        if (method.equals("readBool")) {
                            Object objValueOf = null;
                            // Checking contains first makes the reply null for an absent key
                            // instead of the default false, so the caller can tell unset from
                            // false. A non-boolean stored value makes getBoolean throw and leads
                            // to the error reply.
                            if (sharedPreferences.contains(this.key)) {
                                objValueOf = Boolean.valueOf(sharedPreferences.getBoolean(this.key, false));
                            }
                            mainActivity.mainHandler.post(new ValueResultPoster(result, objValueOf, 0));
                            return;
                        }
                        break;
                    case -500196025:
                        if (method.equals("readString")) {
                            // getString gives null for an absent key. A value stored under another
                            // type throws ClassCastException and ends in the error reply.
                            mainActivity.mainHandler.post(new ValueResultPoster(result, sharedPreferences.getString(this.key, null), 0));
                            return;
                        }
                        break;
                    case 1412235472:
                        if (method.equals("writeString")) {
                            String value = (String) call.argument("value");
                            if (value == null) {
                                throw new IllegalArgumentException("Missing string value.");
                            }
                            // Validation sees both the new value and the value currently stored,
                            // and it runs before the edit. If it throws, nothing is written and
                            // the error reply is sent.
                            MainActivity.validateAttributionValue(this.scope, this.key, value, sharedPreferences.getString(this.key, null));
                            boolean committed = sharedPreferences.edit().putString(this.key, value).commit();
                            mainActivity.mainHandler.post(new ValueResultPoster(result, Boolean.valueOf(committed), 0));
                            return;
                        }
                        break;
                }
            }
            throw new IllegalArgumentException("Unsupported storage method.");
        } catch (Throwable e) {
        }
        mainActivity.mainHandler.post(new ErrorResultPoster(result, 1));
    }
}
