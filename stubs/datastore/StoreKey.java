// Stand-in for DataStore's Preferences.Key (outside code) under another name, written from its callers.
package datastore;

/** A preference's key; keys with the same name are the same key. */
public final class StoreKey {
    public final String name;

    public StoreKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StoreKey && ((StoreKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
