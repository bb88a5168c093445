package ir.dorravo.attribution;

import java.util.Map;

/** Told the attribution data once it is known. */
public interface h_2 {
    void onAttributionChanged(Map<String, String> attribution);
}
