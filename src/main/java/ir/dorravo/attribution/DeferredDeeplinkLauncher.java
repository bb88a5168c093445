/*
 * DeeplinkOpener stores a link the server answered and calls launch. launch writes the launch into
 * the flags file it shares with AttributionManager before it asks the listener, then hands the
 * open to the main thread along with the listener's answer.
 */
package ir.dorravo.attribution;

import android.content.Context;
import android.net.Uri;

import ir.dorravo.referrer.ReferrerDataStore;
import ir.dorravo.utils.StoredFlags;

import kotlin.jvm.internal.Ref;

import messaging.sender.MessagingHandlerAction;
import androidx.customview.widget.ViewDragHelperCallback;

/**
 * Opens the deeplink a referrer carried: client asks the server for token links, referrers holds the
 * captured referrers, requests counts referrer requests still running, deeplink is the stored link,
 * pending says it waits to be opened, and flags[flagKeys[0]] records that one was opened.
 */
public class DeferredDeeplinkLauncher {
    public static final String[] flagKeys = {"deeplinkLaunched"};
    public final Context context;
    public final AttributionClient client;
    public final ReferrerDataStore referrers;
    public final ReferrerRequests requests = new ReferrerRequests();
    public final StoredFlags flags;
    public Uri deeplink;
    public DeeplinkListener listener;
    public boolean pending;

    public DeferredDeeplinkLauncher(Context context, AttributionClient api, ReferrerDataStore referrers, StoredFlags flags) {
        this.context = context;
        this.client = api;
        this.referrers = referrers;
        this.flags = flags;
    }

    /** Records the launch, then on the main thread opens deeplink unless the listener declines it. */
    public void launch(Uri deeplink) {
        // Written first, so a link the listener declines still counts as launched.
        flags.set(flagKeys[0], true);
        pending = false;
        Ref.BooleanRef open = new Ref.BooleanRef();
        // The listener is asked here, on the calling thread, and with no listener the link opens;
        // the answer reaches the main-thread action inside a BooleanRef.
        open.element = listener == null || listener.shouldLaunchDeeplink(deeplink);
        ViewDragHelperCallback.runOnMainThread(() -> new MessagingHandlerAction(open, this, deeplink, 1).invoke());
    }
}
