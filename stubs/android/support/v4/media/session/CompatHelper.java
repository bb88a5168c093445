// Stand-in for an AndroidX compat helper class (outside code), written from its callers.
package android.support.v4.media.session;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.android.gms.tasks.TaskImpl;

public final class CompatHelper {
    /** The installed package's info; throws NameNotFoundException when it is not installed. */
    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 0);
    }

    /** A task already completed with result (Play services' Tasks.forResult). */
    public static TaskImpl forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.trySetResult(result);
        return task;
    }
}
