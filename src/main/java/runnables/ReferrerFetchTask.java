/*
 * A Runnable that does the same validation as the Bazaar listener but reads seconds-based keys and
 * builds Myket status results. Every path, including any Throwable, ends in one callback.invoke.
 */
package runnables;

import android.os.Bundle;

import app.device.CallbackOnce;
import app.device.ReferrerReader;
import ir.prinovex.farsi1.MainActivity;
import referrer.ReferrerClient;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reads the referrer details over a connected Myket client and ends the request with their result map. */
public final class ReferrerFetchTask implements Runnable {
    public final ReferrerClient client;
    public final CallbackOnce callback;
    public final ReferrerReader reader;

    public ReferrerFetchTask(ReferrerClient client, CallbackOnce callback, ReferrerReader reader, int i) {
        this.client = client;
        this.callback = callback;
        this.reader = reader;
    }

    @Override
    public void run() {
        Map result;
        try {
            Bundle details = client.serviceConnection.referrerDetails();
            // A null details bundle counts as empty rather than as a read failure.
            String referrer = details == null ? null : details.getString("referrer");
            if (referrer == null || referrer.isEmpty()) {
                result = ReferrerReader.myketStatusResult(reader, "empty");
            } else if (!MainActivity.AttributionTokenPattern.matches(referrer)) {
                result = ReferrerReader.myketStatusResult(reader, "invalid");
            } else {
                // Timestamps are in seconds; myket_version comes with the status result.
                result = new LinkedHashMap(ReferrerReader.myketStatusResult(reader, "available"));
                result.put("referrer", referrer);
                // A missing timestamp key reads as 0.
                result.put("referrer_click_timestamp_seconds", details.getLong("referrer_click_timestamp_seconds"));
                result.put("install_begin_timestamp_seconds", details.getLong("install_begin_timestamp_seconds"));
            }
        } catch (Throwable e) {
            // Any Throwable from the read or the validation becomes a transient error, so the
            // callback still runs.
            result = ReferrerReader.transientErrorFallback("referrer_read_failed");
        }
        callback.invoke(result);
    }
}
