package ir.dorravo.attribution;

import ir.dorravo.utils.StoredFlags;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attribution manager: the attribution data, its listener h, and the stored flag j[0] "received". */
public final class q_2 {
    public static final String[] j = {"attributionReceived"};
    public final StoredFlags f;
    public final Map<String, String> attribution = new LinkedHashMap<>();
    public h_2 h;

    public q_2(StoredFlags flags) {
        this.f = flags;
    }
}
