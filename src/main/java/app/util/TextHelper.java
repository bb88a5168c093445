/*
 * Static helpers: parameterValue splits text on ampersands and returns the first matching value,
 * and nullIfBlank maps whitespace-only text to null.
 */
package app.util;

/** Text helpers for device reads and referrer parameters. */
public final class TextHelper {
    /** The value of key in "k1=v1&k2=v2" text, or null when key is absent. */
    public static String parameterValue(String text, String key) {
        for (String part : text.split("&")) {
            int equals = part.indexOf('=');
            if (equals != -1 && part.substring(0, equals).equals(key)) {
                // Splits at the first '=', so "a=b=c" gives "b=c" for key a; parts with no '=' are
                // skipped.
                return part.substring(equals + 1);
            }
        }
        return null;
    }

    /** null for a missing or blank value, else the value. */
    public static String nullIfBlank(String value) {
        return value == null || value.trim().isEmpty() ? null : value;
    }
}
