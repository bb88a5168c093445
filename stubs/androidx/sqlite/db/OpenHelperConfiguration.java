// Stand-in for AndroidX SQLite's open helper configuration (outside code), written from its callers.
package androidx.sqlite.db;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

/** u context, v database name (null: in memory), w callback, x use the no-backup folder, y allow data loss on recovery, A write-ahead logging. */
public final class OpenHelperConfiguration {
    public final Context u;
    public final String v;
    public final FrameworkSQLiteOpenHelper.Callback w;
    public final boolean x;
    public final boolean y;
    public final boolean A;

    public OpenHelperConfiguration(Context context, String name, FrameworkSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery, boolean writeAheadLogging) {
        this.u = context;
        this.v = name;
        this.w = callback;
        this.x = useNoBackupDirectory;
        this.y = allowDataLossOnRecovery;
        this.A = writeAheadLogging;
    }
}
