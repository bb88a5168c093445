/*
 * Bridges a Bazaar ConnectionCallback to a request's CallbackOnce. Connection, failure and a
 * thrown read each end in one callback.invoke with a result map built by ReferrerReader. On
 * connection it reads the details through ServiceConnectTask, and resultOf validates the referrer
 * before its fields are copied.
 */
package listeners;

import android.os.Bundle;

import app.bazaar.service.ServiceConnectTask;
import app.bazaar.service.ServiceConnector;
import app.device.CallbackOnce;
import app.device.ReferrerReader;
import callback.ConnectionCallback;
import ir.prinovex.farsi1.MainActivity;
import result.ResultWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/** Turns one Bazaar connection's outcome into the request's result map. */
public final class BazaarStateListener implements ConnectionCallback {
    public final ServiceConnector client;
    public final CallbackOnce callback;
    public final ReferrerReader reader;

    public BazaarStateListener(ServiceConnector client, CallbackOnce callback, ReferrerReader reader, int i) {
        this.client = client;
        this.callback = callback;
        this.reader = reader;
    }

    @Override
    public void onConnected() {
        Map result;
        try {
            ResultWrapper details = (ResultWrapper) new ServiceConnectTask(client, 0).invoke();
            // A null wrapper means the service gave no details, which is reported as a transient
            // error rather than a Bazaar status.
            result = details == null ? ReferrerReader.transientErrorParams("referrer_unavailable") : resultOf(details.bundle);
        } catch (Throwable e) {
            // Catching Throwable means a failing read still reaches the callback, so the request
            // always ends.
            result = ReferrerReader.transientErrorParams("referrer_read_failed");
        }
        callback.invoke(result);
    }

    @Override
    public void onFailure(int code) {
        // Codes 1 and 2 become Bazaar status results; any other code, such as 3, becomes the
        // transient error bazaar_failure_3.
        callback.invoke(code == 1 ? ReferrerReader.bazaarStatusResult(reader, "bazaar_not_installed")
                : code == 2 ? ReferrerReader.bazaarStatusResult(reader, "bazaar_incompatible")
                : ReferrerReader.transientErrorParams("bazaar_failure_" + code));
    }

    // An available referrer must match the attribution token; timestamps are in milliseconds.
    private Map resultOf(Bundle details) {
        String referrer = details.getString("referrer");
        if (referrer == null || referrer.isEmpty()) {
            return ReferrerReader.bazaarStatusResult(reader, "empty");
        }
        // A non-empty referrer that fails the pattern is reported as invalid, and none of its
        // fields are passed on.
        if (!MainActivity.AttributionTokenPattern.matches(referrer)) {
            return ReferrerReader.bazaarStatusResult(reader, "invalid");
        }
        // Copied into a LinkedHashMap so the status entries come first and the added fields follow
        // in insertion order.
        Map result = new LinkedHashMap(ReferrerReader.bazaarStatusResult(reader, "available"));
        result.put("referrer", referrer);
        result.put("referrer_click_timestamp_ms", details.getLong("referrer_click_timestamp_ms"));
        result.put("install_begin_timestamp_ms", details.getLong("install_begin_timestamp_ms"));
        result.put("app_version", details.getString("app_version"));
        return result;
    }
}
