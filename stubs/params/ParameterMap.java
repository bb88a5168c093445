// Stand-in for a media library's keyed parameters (outside code), written from its callers.
package params;

import java.util.Collections;
import java.util.Map;

/** Equal when the values are equal. */
public final class ParameterMap {
    public static final ParameterMap DEFAULT = new ParameterMap(Collections.emptyMap());
    public final Map values;

    public ParameterMap(Map values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ParameterMap && values.equals(((ParameterMap) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
