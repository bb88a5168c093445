// Stand-in for kotlin.text.StringsKt (JVM part) under an obfuscated name; hands on to it.
package T6;

import kotlin.text.StringsKt;

public class o_2 {
    /** startsWith, case-sensitive. */
    public static boolean W(String s, String prefix) {
        return StringsKt.startsWith(s, prefix, false);
    }
}
