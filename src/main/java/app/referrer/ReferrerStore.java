/*
 * Keeps shared store keys for the last key, the count and the expiry. It finds or removes an entry
 * key by scanning every set value in the editor's map.
 */
package app.referrer;

import datastore.StoreEditor;
import datastore.StoreKey;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The referrer key store: keys filed in named index sets, with the last key written, the count
 * of entries and an expiry. Its edits run as KeyIndexUpdater, ExpiryWriter and ReferrerCallback
 * kind 0 against the store's editor.
 */
public final class ReferrerStore {
    public static final StoreKey lastKey = new StoreKey("last_key");
    public static final StoreKey countKey = new StoreKey("key_count");
    public static final StoreKey expiryKey = new StoreKey("expiry");

    /** The index set that holds key, or null. */
    public StoreKey findKey(StoreEditor editor, String key) {
        // A linear scan over all entries in the map's iteration order: the first set that contains
        // key wins, and values that are not sets are skipped.
        for (Map.Entry<StoreKey, Object> entry : ((Map<StoreKey, Object>) editor.map()).entrySet()) {
            if (entry.getValue() instanceof Set && ((Set<?>) entry.getValue()).contains(key)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Takes key out of the index set that holds it. */
    public synchronized void removeKey(StoreEditor editor, String key) {
        StoreKey setKey = findKey(editor, key);
        if (setKey != null) {
            // Copies the set before removing and writes the copy back, so the set read from the
            // editor is never changed in place.
            Set<Object> set = new HashSet<>((Set<?>) editor.get(setKey));
            set.remove(key);
            editor.putSet(setKey, set);
        }
    }
}
