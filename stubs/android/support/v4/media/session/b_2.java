// Stand-in for an AndroidX compat helper class under an obfuscated name (outside code), written from its callers.
package android.support.v4.media.session;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class b_2 {
    /** The installed package's info; throws NameNotFoundException when it is not installed. */
    public static PackageInfo w(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 0);
    }

    /** A task already completed with result (Play services' Tasks.forResult). */
    public static F3.r_2 q(Object result) {
        F3.r_2 task = new F3.r_2();
        task.trySetResult(result);
        return task;
    }
}
