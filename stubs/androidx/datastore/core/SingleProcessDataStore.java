// Stand-in for DataStore's single-process store bookkeeping (outside code), written from its callers.
package androidx.datastore.core;

import java.util.LinkedHashSet;
import java.util.Set;

/** activeFiles: absolute paths of the files an open data store uses; activeFilesLock guards them. */
public final class SingleProcessDataStore {
    public static final Set<String> activeFiles = new LinkedHashSet<>();
    public static final Object activeFilesLock = new Object();
}
