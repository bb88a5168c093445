// Stand-in for WorkManager's Data.EMPTY (outside code), written from its callers.
package work.constraints;

import androidx.work.Data;

import java.util.Collections;

public final class TaskErrors {
    /** Empty output data. */
    public static final Data DEFAULT = new Data(Collections.emptyMap());
}
