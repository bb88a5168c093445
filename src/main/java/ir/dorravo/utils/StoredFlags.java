/*
 * Each instance wraps one private preferences file named by the caller. get returns a boxed
 * Boolean, and set writes in the background through apply.
 */
package ir.dorravo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Flags kept in shared preferences, read by key and set by key; unset flags are false. */
public final class StoredFlags {
    private final SharedPreferences prefs;

    public StoredFlags(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public Object get(String key) {
        return prefs.getBoolean(key, false);
    }

    public void set(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
