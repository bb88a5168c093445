// Stand-in for kotlin.collections.MapsKt under an obfuscated name (O is toMap of pairs); hands on to it.
package A6;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class w_2 {
    public static Map O(Iterable<Pair> pairs) {
        return MapsKt.toMap((Iterable) pairs);
    }
}
