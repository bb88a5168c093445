// Stand-in for kotlin.text.StringsKt under an obfuscated name (extends the T6.o_2 part, as the facade does); hands on to it.
package T6;

import kotlin.text.StringsKt;

public class g_2 extends o_2 {
    /** contains, case-sensitive. */
    public static boolean X(CharSequence s, CharSequence other) {
        return StringsKt.contains(s, other, false);
    }

    /** Index of the last '.', or -1. */
    public static int f0(CharSequence s) {
        return StringsKt.lastIndexOf(s, '.', StringsKt.getLastIndex(s), false);
    }
}
