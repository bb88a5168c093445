// Stand-in for WorkManager's Data (outside code), written from its callers.
package androidx.work;

import java.util.Map;

/** A work's key-value input or output; a is the map itself. */
public final class Data {
    public final Map<String, Object> a;

    public Data(Map<String, Object> values) {
        // WorkManager's Data copies the map; this keeps it.
        this.a = values;
    }

    public Map<String, Object> getKeyValueMap() {
        return a;
    }
}
