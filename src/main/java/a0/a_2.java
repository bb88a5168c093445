package a0;

import android.content.Context;

import ir.dorravo.analytics.g_2;
import ir.dorravo.attribution.h_2;
import ir.dorravo.attribution.q_2;

import java.io.File;

/**
 * A small deferred call chosen by kind. run(): kind 6 tells session id listener first the id second;
 * kind 7 tells attribution listener first the data of manager second. a(): the preferences file
 * named second in the data store folder of context first.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((g_2) first).onSessionIdChanged((String) second);
        } else {
            ((h_2) first).onAttributionChanged(((q_2) second).attribution);
        }
    }

    public Object a() {
        return new File(((Context) first).getFilesDir(), "datastore/" + second);
    }
}
