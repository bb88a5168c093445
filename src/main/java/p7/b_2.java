package p7;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Set builders (handed on to kotlin's setOf) and the SDK's "initialized" guard under this name. */
public final class b_2 {
    public static <T> Set<T> D(T[] elements) {
        return SetsKt.setOf(elements);
    }

    public static <T> Set<T> C(T element) {
        return SetsKt.setOf(element);
    }

    public static Object b(String failure) {
        return i2.x_2.a(failure);
    }
}
