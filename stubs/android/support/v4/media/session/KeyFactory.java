// Stand-in for DataStore's PreferencesKeys (outside code) under an obfuscated name, written from its callers.
package android.support.v4.media.session;

import c0.StoreKey;

public final class KeyFactory {
    public static StoreKey stringSetKey(String name) {
        return new StoreKey(name);
    }
}
