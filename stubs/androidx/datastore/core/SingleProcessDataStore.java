// Stand-in for DataStore's single-process store bookkeeping (outside code), written from its callers.
package androidx.datastore.core;

import java.util.LinkedHashSet;
import java.util.Set;

/** d: absolute paths of the files an open data store uses; e: the lock guarding d. */
public final class SingleProcessDataStore {
    public static final Set<String> d = new LinkedHashSet<>();
    public static final Object e = new Object();
}
