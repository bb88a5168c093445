// Stand-in for AndroidX Fragment's FragmentManager (outside code), written from its callers.
package androidx.fragment.app;

import android.util.Log;

public class FragmentManager {
    /** True when the "FragmentManager" log tag is enabled at the level (Log.VERBOSE is 2). */
    public static boolean isLoggingEnabled(int level) {
        // AndroidX also returns true after enableDebugLogging(true).
        return Log.isLoggable("FragmentManager", level);
    }
}
