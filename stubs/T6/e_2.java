// Stand-in for kotlin.text.Regex under an obfuscated name (b is matches); hands on to it.
package T6;

import kotlin.text.Regex;

public final class e_2 {
    private final Regex regex;

    public e_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** True when the whole input matches. */
    public boolean b(CharSequence input) {
        return regex.matches(input);
    }
}
