// Stand-in for an immutable-list library's copyOf (outside code), written from its callers.
package lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class SourceHelper {
    /** An unmodifiable copy: later changes to the source do not show through. */
    public static List<Object> copyOf(Collection<?> source) {
        // Null elements pass here; Guava's ImmutableList.copyOf throws NullPointerException on
        // them.
        return Collections.unmodifiableList(new ArrayList<Object>(source));
    }
}
