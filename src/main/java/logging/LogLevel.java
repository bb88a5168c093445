/*
 * Each level carries the matching android.util.Log priority constant, which Logger.submit uses as
 * the log call's level.
 */
package logging;

import android.util.Log;

/** Log event levels, each with its android.util.Log priority. */
public enum LogLevel {
    VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
