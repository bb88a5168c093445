// Stand-in for kotlin.collections.ArraysKt under an obfuscated name (g0 is asList, as listOf(...) uses); hands on to it.
package A6;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class l {
    public static <T> List<T> g0(T[] array) {
        return ArraysKt.asList(array);
    }
}
