// Stand-in for AndroidX SQLite's framework open helper (outside code), written from its callers.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A framework open helper whose creation and upgrades are the callback's. */
public final class FrameworkSQLiteOpenHelper extends SQLiteOpenHelper {
    private final Callback callback;
    /**
     * Only stored here; AndroidX's helper uses it to delete the database and open it afresh when
     * opening keeps failing.
     */
    public final boolean allowDataLossOnRecovery;

    public FrameworkSQLiteOpenHelper(Context context, String name, DatabaseErrorHandler errorHandler, Callback callback, boolean allowDataLossOnRecovery) {
        super(context, name, null, callback.version, errorHandler);
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }

    /** The schema's version and how to make and upgrade it. */
    public abstract static class Callback {
        public final int version;

        protected Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SQLiteDatabase db);

        public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
