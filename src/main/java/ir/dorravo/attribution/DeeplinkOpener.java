/*
 * Takes the server's deeplink string, stores it on the launcher held as input and opens it through
 * launch; a null answer does nothing.
 */
package ir.dorravo.attribution;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Kind 7 (the one its callers use): opens the deeplink the server answered for a referrer token. */
public final class DeeplinkOpener extends Lambda implements Function1 {
    public final Object input;

    /**
     * kind is not kept; input must be a DeferredDeeplinkLauncher, or invoke fails at its cast.
     */
    public DeeplinkOpener(int kind, Object input) {
        super(1);
        this.input = input;
    }

    @Override
    public Object invoke(Object deeplink) {
        if (deeplink != null) {
            DeferredDeeplinkLauncher launcher = (DeferredDeeplinkLauncher) input;
            Uri uri = Uri.parse((String) deeplink);
            // The link stays stored after launch, but pending, set here, is cleared again by
            // launch.
            launcher.deeplink = uri;
            launcher.pending = true;
            launcher.launch(uri);
        }
        return Unit.INSTANCE;
    }
}
