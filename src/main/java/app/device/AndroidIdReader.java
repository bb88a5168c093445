/*
 * Keeps the context it is built with in a final field set once.
 */
package app.device;

import android.content.Context;

/** Reads the device's Android id from context. */
public final class AndroidIdReader {
    public final Context context;

    public AndroidIdReader(Context context) {
        this.context = context;
    }
}
