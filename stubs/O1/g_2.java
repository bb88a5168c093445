// Stand-in for AndroidX SQLite's open helper configuration (outside code), written from its callers.
package O1;

import android.content.Context;

/** u context, v database name (null: in memory), w callback, x use the no-backup folder, y allow data loss on recovery, A write-ahead logging. */
public final class g_2 {
    public final Context u;
    public final String v;
    public final f_2.Callback w;
    public final boolean x;
    public final boolean y;
    public final boolean A;

    public g_2(Context context, String name, f_2.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery, boolean writeAheadLogging) {
        this.u = context;
        this.v = name;
        this.w = callback;
        this.x = useNoBackupDirectory;
        this.y = allowDataLossOnRecovery;
        this.A = writeAheadLogging;
    }
}
