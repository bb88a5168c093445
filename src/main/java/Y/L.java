package Y;

import android.net.Uri;

import ir.dorravo.attribution.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Kind 7 (the one its callers use): opens the deeplink the server answered for a referrer token. */
public final class L extends Lambda implements Function1 {
    public final Object input;

    public L(int kind, Object input) {
        super(1);
        this.input = input;
    }

    @Override
    public Object invoke(Object deeplink) {
        if (deeplink != null) {
            t_2 launcher = (t_2) input;
            Uri uri = Uri.parse((String) deeplink);
            launcher.g = uri;
            launcher.i = true;
            launcher.a(uri);
        }
        return Unit.INSTANCE;
    }
}
