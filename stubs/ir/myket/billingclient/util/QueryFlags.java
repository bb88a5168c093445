// Stand-in for a Myket billing client library helper (outside code), written from its callers.
package ir.myket.billingclient.util;

import android.content.pm.PackageManager;

public final class QueryFlags {
    /** The service query flags on API 33 and later: disabled components match too (512). */
    public static PackageManager.ResolveInfoFlags g() {
        return PackageManager.ResolveInfoFlags.of(512L);
    }
}
