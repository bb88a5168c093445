/*
 * Immutable holder of one Bundle, which BazaarStateListener reads as details.bundle.
 */
package result;

import android.os.Bundle;

/** The referrer details a Bazaar connection answered. */
public final class ResultWrapper {
    public final Bundle bundle;

    public ResultWrapper(Bundle bundle) {
        this.bundle = bundle;
    }
}
