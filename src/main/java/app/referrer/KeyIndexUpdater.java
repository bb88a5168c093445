/*
 * Invoked with a store editor, records a key in an index string set while keeping a running entry
 * count and the last key written. A key equal to the stored last key is not counted again; it is
 * only moved into the index set when findKey returns a key whose name differs from value. Any
 * other key raises the count, first evicting one string from the store when the new count would
 * hit the cap, then joins the index set and becomes the last key. The move and the eviction both
 * run while holding the ReferrerStore monitor.
 */
package app.referrer;

import kotlin.jvm.functions.Function1;
import datastore.KeyFactory;
import datastore.StoreEditor;
import datastore.StoreKey;
import work.constraints.StoreReader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Adds a key to an index set in the store. When the entry count would reach 30, the
 * smallest key found in any stored set is evicted first. Always returns null.
 */
public final class KeyIndexUpdater implements Function1 {
    public final ReferrerStore cache;
    public final String key;
    public final String value;
    public final StoreKey indexKey;

    public KeyIndexUpdater(ReferrerStore cache, String str, String str2, StoreKey storeKey) {
        this.cache = cache;
        this.key = str;
        this.value = str2;
        this.indexKey = storeKey;
    }

    @Override
    public final Object invoke(Object obj) {
        final ReferrerStore cache = this.cache;
        final String key = this.key;
        final String value = this.value;
        final StoreKey indexKey = this.indexKey;
        StoreEditor storeEditor = (StoreEditor) obj;
        if (((String) StoreReader.read(storeEditor, ReferrerStore.lastKey, "")).equals(key)) {
            final StoreKey findKey = cache.findKey(storeEditor, key);
            // A null lookup or a matching name leaves the store untouched; only a key stored under
            // another name is removed and then added to indexKey's set.
            if (findKey != null && !findKey.name.equals(value)) {
                synchronized (cache) {
                    cache.removeKey(storeEditor, key);
                    // The stored set is copied before the add, so the set read from the editor is
                    // not changed in place; a missing set starts empty.
                    HashSet set = new HashSet((Collection) StoreReader.read(storeEditor, indexKey, new HashSet()));
                    set.add(key);
                    storeEditor.putSet(indexKey, set);
                }
            }
            return null;
        }
        long longValue = (Long) StoreReader.read(storeEditor, ReferrerStore.countKey, 0L);
        // 30 is the maximum number of tracked entries
        if (longValue + 1 == 30L) {
            synchronized (cache) {
                // The count is read again inside the lock, and the lowered count is derived from
                // this value.
                long longValue2 = (Long) StoreReader.read(storeEditor, ReferrerStore.countKey, 0L);
                String setName = "";
                String str = null;
                Set set = new HashSet();
                // Scans every Set-valued entry in the store, not just indexKey's set, keeping the
                // lexicographically smallest string with its set and key name; since compareTo
                // must be strictly greater, a tie keeps the first string found.
                for (Map.Entry entry : (Set<Map.Entry>) storeEditor.map().entrySet()) {
                    Object value2 = entry.getValue();
                    if (value2 instanceof Set) {
                        Set set2 = (Set) value2;
                        Iterator it = set2.iterator();
                        while (it.hasNext()) {
                            String str2 = (String) it.next();
                            if (str == null || str.compareTo(str2) > 0) {
                                setName = ((StoreKey) entry.getKey()).name;
                                str = str2;
                                set = set2;
                            }
                        }
                    }
                }
                // A copy of the owning set without the smallest string is written back under a
                // string-set key rebuilt from that set's name.
                HashSet remaining = new HashSet(set);
                remaining.remove(str);
                storeEditor.putSet(KeyFactory.stringSetKey(setName), remaining);
                // The evicted entry lowers the count by one, and this is stored at once; the final
                // write then adds one back.
                longValue = longValue2 - 1;
                storeEditor.put(ReferrerStore.countKey, Long.valueOf(longValue));
            }
        }
        // Adding a key already present in the set leaves the set's size unchanged, but the count
        // still grows by one.
        HashSet indexSet = new HashSet((Collection) StoreReader.read(storeEditor, indexKey, new HashSet()));
        indexSet.add(key);
        storeEditor.putSet(indexKey, indexSet);
        storeEditor.put(ReferrerStore.countKey, Long.valueOf(longValue + 1));
        // Recording lastKey is what makes an immediate repeat of the same key take the early path.
        storeEditor.put(ReferrerStore.lastKey, key);
        return null;
    }
}
