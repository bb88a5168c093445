/*
 * Lets the app veto a deferred deeplink: returning false keeps it from opening.
 */
package ir.dorravo.attribution;

import android.net.Uri;

/** Decides whether a deferred deeplink is opened. */
public interface DeeplinkListener {
    boolean shouldLaunchDeeplink(Uri deeplink);
}
