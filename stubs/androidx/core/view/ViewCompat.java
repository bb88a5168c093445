// Stand-in for AndroidX's ViewCompat (outside code), written from its callers.
package androidx.core.view;

import java.util.WeakHashMap;

public final class ViewCompat {
    /** Per-view animator state, dropped with its view. */
    public static final WeakHashMap viewAnimators = new WeakHashMap();
}
