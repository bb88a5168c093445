package ir.dorravo.attribution;

import ir.dorravo.utils.StoredFlags;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attribution manager: the attribution data, its listener h, and the stored flag j[0] "received". */
public final class AttributionManager {
    public static final String[] j = {"attributionReceived"};
    public final StoredFlags f;
    public final Map<String, String> attribution = new LinkedHashMap<>();
    public AttributionChangeListener h;

    public AttributionManager(StoredFlags flags) {
        this.f = flags;
    }
}
