package ir.dorravo.attribution;

import android.content.Context;
import android.net.Uri;

import ir.dorravo.referrer.ReferrerDataStore;
import ir.dorravo.utils.StoredFlags;

import kotlin.jvm.internal.Ref;

import messaging.sender.MessagingHandlerAction;
import androidx.customview.widget.ViewDragHelperCallback;

/**
 * Opens the deeplink a referrer carried: a asks the server for token links, c holds the captured
 * referrers, f counts referrer requests still running, g is the stored link, h the listener, i says
 * a link waits to be opened, and j[k[0]] records that one was opened.
 */
public class DeferredDeeplinkLauncher {
    public static final String[] k = {"deeplinkLaunched"};
    public final Context context;
    public final AttributionClient a;
    public final ReferrerDataStore c;
    public final ReferrerRequests f = new ReferrerRequests();
    public final StoredFlags j;
    public Uri g;
    public DeeplinkListener h;
    public boolean i;

    public DeferredDeeplinkLauncher(Context context, AttributionClient api, ReferrerDataStore referrers, StoredFlags flags) {
        this.context = context;
        this.a = api;
        this.c = referrers;
        this.j = flags;
    }

    /** Records the launch, then on the main thread opens deeplink unless the listener declines it. */
    public void a(Uri deeplink) {
        j.set(k[0], true);
        i = false;
        Ref.BooleanRef open = new Ref.BooleanRef();
        open.element = h == null || h.shouldLaunchDeeplink(deeplink);
        ViewDragHelperCallback.T(() -> new MessagingHandlerAction(open, this, deeplink, 1).invoke());
    }
}
