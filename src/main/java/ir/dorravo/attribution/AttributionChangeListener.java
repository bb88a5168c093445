/*
 * Gets the attribution values as string keys and string values.
 */
package ir.dorravo.attribution;

import java.util.Map;

/** Told the attribution data once it is known. */
public interface AttributionChangeListener {
    void onAttributionChanged(Map<String, String> attribution);
}
