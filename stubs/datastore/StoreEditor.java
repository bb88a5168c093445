// Stand-in for DataStore's MutablePreferences (outside code) under another name, written from its callers.
package datastore;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Preferences being edited: values by key. */
public final class StoreEditor {
    private final Map<StoreKey, Object> values = new LinkedHashMap<>();

    public Object get(StoreKey key) {
        return values.get(key);
    }

    public void put(StoreKey key, Object value) {
        // A null value is stored as given; DataStore's MutablePreferences removes the key instead.
        values.put(key, value);
    }

    /** Stores a copy, so later changes to the given set do not reach the preferences. */
    public void putSet(StoreKey key, Set<?> set) {
        values.put(key, Collections.unmodifiableSet(new HashSet<>(set)));
    }

    public Map map() {
        return Collections.unmodifiableMap(values);
    }
}
