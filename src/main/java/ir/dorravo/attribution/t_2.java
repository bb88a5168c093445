package ir.dorravo.attribution;

import android.content.Context;

import ir.dorravo.referrer.ReferrerDataStore;
import ir.dorravo.utils.StoredFlags;

/** The deferred deeplink launcher under another name: see DeferredDeeplinkLauncher. */
public final class t_2 extends DeferredDeeplinkLauncher {
    public t_2(Context context, d_2 api, ReferrerDataStore referrers, StoredFlags flags) {
        super(context, api, referrers, flags);
    }
}
