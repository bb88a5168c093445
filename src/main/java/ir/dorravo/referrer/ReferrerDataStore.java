/*
 * Keeps one captured flag per SourceType in a memory map mirrored to a private preferences file.
 * For each captured source it also keeps the referrer, install time and click time. The
 * constructor loads the flags once. record updates the map and the file together. referrers
 * rebuilds ReferrerData from the file for every flagged source, in enum order.
 */
package ir.dorravo.referrer;

import android.content.Context;
import android.content.SharedPreferences;

import ir.dorravo.SourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import utils.Time;

/**
 * Per source, whether its referrer was captured and what it was, kept in shared preferences so a
 * later start skips the sources already captured.
 */
public final class ReferrerDataStore {
    private final SharedPreferences prefs;
    /**
     * Keyed by SourceType name and filled for every source in the constructor, so the lookup in
     * referrers never meets a missing key.
     */
    public final Map<String, Boolean> captured = new HashMap<>();

    public ReferrerDataStore(Context context) {
        this.prefs = context.getSharedPreferences("ir.dorravo.referrer", Context.MODE_PRIVATE);
        for (SourceType source : SourceType.values()) {
            captured.put(source.name(), prefs.getBoolean(source.name() + ".captured", false));
        }
    }

    /** Records a result; data that is not available (an error) leaves the source uncaptured. */
    public synchronized void record(SourceType source, ReferrerData data) {
        String name = source.name();
        // A failed result turns an earlier capture's flag back to false, while its stored referrer
        // fields stay in the file.
        captured.put(name, data.a);
        SharedPreferences.Editor editor = prefs.edit().putBoolean(name + ".captured", data.a);
        if (data.a) {
            editor.putString(name + ".referrer", data.e)
                    .putLong(name + ".install", data.c.toMillis())
                    .putLong(name + ".click", data.d.toMillis());
        }
        // apply writes in the background; the in-memory map already holds the new flag, so
        // referrers sees it at once.
        editor.apply();
    }

    /** The captured referrers, one per source. */
    public synchronized ArrayList<ReferrerData> referrers() {
        ArrayList<ReferrerData> list = new ArrayList<>();
        for (SourceType source : SourceType.values()) {
            String name = source.name();
            if (captured.get(name)) {
                // Times are stored as milliseconds and rebuilt in that unit; a missing key reads
                // as 0.
                list.add(new ReferrerData(true, name,
                        new Time(prefs.getLong(name + ".install", 0L), TimeUnit.MILLISECONDS),
                        new Time(prefs.getLong(name + ".click", 0L), TimeUnit.MILLISECONDS),
                        prefs.getString(name + ".referrer", null)));
            }
        }
        return list;
    }
}
