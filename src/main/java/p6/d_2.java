package p6;

import android.content.Context;

/** Reads the device's Android id from a. */
public final class d_2 {
    public final Context a;

    public d_2(Context context) {
        this.a = context;
    }
}
