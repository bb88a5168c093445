// Stand-in for AndroidX's ViewCompat (outside code), written from its callers.
package Q;

import java.util.WeakHashMap;

public final class T_2 {
    /** Per-view animator state, dropped with its view. */
    public static final WeakHashMap a = new WeakHashMap();
}
