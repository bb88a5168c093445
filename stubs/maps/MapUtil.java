// Stand-in for kotlin's mapOf(vararg pairs) under an obfuscated name; hands on to kotlin.collections.MapsKt.mapOf.
package maps;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import tuples.KeyValuePair;

public final class MapUtil {
    public static Map mapOf(KeyValuePair... pairs) {
        Pair[] converted = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new Pair(pairs[i].first, pairs[i].second);
        }
        return MapsKt.mapOf(converted);
    }
}
