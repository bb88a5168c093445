/*
 * Keeps the given context in a final field; it has no other state or behaviour.
 */
package app.device;

import android.content.Context;

/** Reads the device's location service from context. */
public final class LocationReader {
    public final Context context;

    public LocationReader(Context context) {
        this.context = context;
    }
}
