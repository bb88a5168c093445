package o6;

/** Text helpers for device reads and referrer parameters. */
public final class b_2 {
    /** The value of key in "k1=v1&k2=v2" text, or null when key is absent. */
    public static String q(String text, String key) {
        for (String part : text.split("&")) {
            int equals = part.indexOf('=');
            if (equals != -1 && part.substring(0, equals).equals(key)) {
                return part.substring(equals + 1);
            }
        }
        return null;
    }

    /** null for a missing or blank value, else the value. */
    public static String H(String value) {
        return value == null || value.trim().isEmpty() ? null : value;
    }
}
