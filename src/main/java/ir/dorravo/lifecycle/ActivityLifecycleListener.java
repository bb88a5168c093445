/*
 * Gets each created activity and its saved state, which is null on a fresh start.
 */
package ir.dorravo.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/** Told when an activity is created. */
public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);
}
