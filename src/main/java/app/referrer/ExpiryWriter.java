/*
 * Writes the expiry value given at construction under ReferrerStore's expiry key in the passed
 * store editor, then returns null.
 */
package app.referrer;

import kotlin.jvm.functions.Function1;
import datastore.StoreEditor;

public final class ExpiryWriter implements Function1 {
    public final long expiry;

    public ExpiryWriter(long j) {
        this.expiry = j;
    }

    @Override
    public final Object invoke(Object obj) {
        ((StoreEditor) obj).put(ReferrerStore.expiryKey, this.expiry);
        return null;
    }
}
