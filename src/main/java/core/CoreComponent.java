/*
 * Keeps the application context rather than the one passed in, so an Activity given here is not
 * held, and creates one stamp registry per component.
 */
package core;

import android.content.Context;

import stamp.StampRegistry;

/** The SDK's core component: the application context and the stamps every message carries. */
public final class CoreComponent {
    public final Context context;
    public final StampRegistry registry = new StampRegistry();

    public CoreComponent(Context context) {
        this.context = context.getApplicationContext();
    }
}
