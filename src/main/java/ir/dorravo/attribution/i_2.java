package ir.dorravo.attribution;

import android.net.Uri;

/** Decides whether a deferred deeplink is opened. */
public interface i_2 {
    boolean shouldLaunchDeeplink(Uri deeplink);
}
