/*
 * Returns the editor's value for key, or defaultValue only when get gives null; a stored false or
 * 0 is still returned as is.
 */
package work.constraints;

import datastore.StoreEditor;
import datastore.StoreKey;

/** Reads a preference, or the given default when it is not set. */
public final class StoreReader {
    public static Object read(StoreEditor editor, StoreKey key, Object defaultValue) {
        Object value = editor.get(key);
        return value == null ? defaultValue : value;
    }
}
