/*
 * Bundles a kind and two untyped values so that one class can serve as several small tasks. run()
 * casts first and second according to kind, and file() works the same way for every kind.
 */
package app.tasks;

import android.content.Context;

import ir.dorravo.analytics.SessionIdListener;
import ir.dorravo.attribution.AttributionChangeListener;
import ir.dorravo.attribution.AttributionManager;

import java.io.File;

/**
 * A small deferred call chosen by kind. run(): kind 6 tells session id listener first the id second;
 * kind 7 tells attribution listener first the data of manager second. file(): the preferences file
 * named second in the data store folder of context first.
 */
public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredCall(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Only 6 is tested, so every other kind, 7 or not, takes the attribution branch; first and
        // second must then be a listener and a manager.
        if (kind == 6) {
            ((SessionIdListener) first).onSessionIdChanged((String) second);
        } else {
            ((AttributionChangeListener) first).onAttributionChanged(((AttributionManager) second).attribution);
        }
    }

    public Object file() {
        return new File(((Context) first).getFilesDir(), "datastore/" + second);
    }
}
