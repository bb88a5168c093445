// Stand-in for the web-view plugin's shared string-building helpers (outside code), written from its callers.
package com.pichillilorenzo.flutter_inappwebview_android.webview;

/** The same helpers as app.core.EffectUtils, plus the three shapes called under this name. */
public abstract class StringHelpers extends app.core.EffectUtils {
    /** str followed by i. */
    public static String concat(int i, String str) {
        return str + i;
    }

    /** A builder holding str, i, str2, left open for more. */
    public static StringBuilder startBuilder(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /** Appends value and str to sb and returns the whole text. */
    public static String appendAndBuild(StringBuilder sb, Object value, String str) {
        return sb.append(value).append(str).toString();
    }
}
