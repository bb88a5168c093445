// Stand-in for DataStore's PreferencesKeys (outside code) under another name, written from its callers.
package datastore;

public final class KeyFactory {
    public static StoreKey stringSetKey(String name) {
        return new StoreKey(name);
    }
}
