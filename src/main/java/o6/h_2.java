package o6;

import android.content.Context;

/** Reads the device's location service from a. */
public final class h_2 {
    public final Context a;

    public h_2(Context context) {
        this.a = context;
    }
}
