// Stand-in for AndroidX SQLite's open helper configuration (outside code), written from its callers.
package androidx.sqlite.db;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

/** name is the database name (null: in memory). */
public final class OpenHelperConfiguration {
    public final Context context;
    public final String name;
    public final FrameworkSQLiteOpenHelper.Callback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public final boolean writeAheadLogging;

    public OpenHelperConfiguration(Context context, String name, FrameworkSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery, boolean writeAheadLogging) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        this.writeAheadLogging = writeAheadLogging;
    }
}
