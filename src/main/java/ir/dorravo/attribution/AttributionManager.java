/*
 * Keeps attribution values in insertion order and shares one stored flags file with the deeplink
 * launcher, under a key of its own.
 */
package ir.dorravo.attribution;

import ir.dorravo.utils.StoredFlags;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attribution manager: the attribution data, its listener, and the stored flag flagKeys[0] "received". */
public final class AttributionManager {
    /**
     * Differs from the launcher's key, because both classes write to the same StoredFlags file.
     */
    public static final String[] flagKeys = {"attributionReceived"};
    public final StoredFlags flags;
    public final Map<String, String> attribution = new LinkedHashMap<>();
    public AttributionChangeListener listener;

    public AttributionManager(StoredFlags flags) {
        this.flags = flags;
    }
}
