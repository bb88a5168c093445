// Stand-in for kotlin.jvm.internal.Intrinsics (Kotlin runtime null/equality checks) under obfuscated names; hands on to it.
package lang;

import app.core.EffectUtils;

/** The one class behind M6.Intrinsics, M6.h_2, runtime.Checks and checks.NullChecks, so their frames name this class. */
public class Intrinsics {
    public static void checkNotNullParameter(Object value, String name) {
        // EffectUtils finds this class's frames and names the caller after them.
        if (value == null) {
            EffectUtils.checkParameterNotNull(0, name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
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

    // Obfuscated names of the same checks.
    public static boolean a(Object a, Object b) { return areEqual(a, b); }
    public static void b(Object value) { checkNotNull(value); }
    public static void d(Object value, String expression) { checkNotNullExpressionValue(value, expression); }
    public static boolean equal(Object a, Object b) { return areEqual(a, b); }
    public static void requireNonNullParam(Object value, String name) { checkNotNullParameter(value, name); }
    public static void requireNonNullValue(Object value, String expression) { checkNotNullExpressionValue(value, expression); }
    public static void checkParameter(Object value, String name) { checkNotNullParameter(value, name); }
}
