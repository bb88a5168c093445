// Stand-in for kotlin.jvm.internal.Intrinsics (Kotlin runtime null checks) under an obfuscated name, for EffectUtils' frame search.
package lang;

import app.core.EffectUtils;

/** The class whose frames EffectUtils skips when it names the caller of a null check. */
public class Intrinsics {
    public static void checkNotNullParameter(Object value, String name) {
        // EffectUtils finds this class's frames and names the caller after them.
        if (value == null) {
            EffectUtils.checkParameterNotNull(0, name);
        }
    }

    /** Drops every frame up to and including the last one of the named class. */
    public static void sanitizeStackTrace(Throwable throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, last + 1, trace.length));
    }
}
