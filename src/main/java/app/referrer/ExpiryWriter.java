package app.referrer;

import L6.ActionFn;
import c0.StoreEditor;

public final class ExpiryWriter implements ActionFn {
    public final long expiry;

    public ExpiryWriter(long j) {
        this.expiry = j;
    }

    /**
     * Stores the given expiry under the expiry key and always returns null.
     */
    @Override // L6.ActionFn
    public final Object invoke(Object obj) {
        ((StoreEditor) obj).put(ReferrerStore.expiryKey, this.expiry);
        return null;
    }
}
