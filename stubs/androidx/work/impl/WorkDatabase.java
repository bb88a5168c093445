// Stand-in for WorkManager's Room database (outside code), written from its callers; SQL is compiled by Android's SQLite.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

/** WorkManager's database: getOpenHelper() is its open helper, getWritableDatabase() the writable database, compileStatement(sql) compiles. */
public class WorkDatabase {
    public final OpenHelper openHelper;

    public WorkDatabase(SQLiteDatabase database) {
        this.openHelper = new OpenHelper(new Database(database));
    }

    /** Database work may not run on the main thread. */
    public void assertNotMainThread() {
        // Checked every time here; Room skips this check for a database built with
        // allowMainThreadQueries.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread");
        }
    }

    /** The database must still be open. */
    public void assertOpen() {
        if (!this.openHelper.database.database.isOpen()) {
            throw new IllegalStateException("The database is closed");
        }
    }

    public OpenHelper getOpenHelper() {
        return this.openHelper;
    }

    public static final class OpenHelper {
        public final Database database;

        OpenHelper(Database database) {
            this.database = database;
        }

        public Database getWritableDatabase() {
            return this.database;
        }
    }

    public static final class Database {
        public final SQLiteDatabase database;

        Database(SQLiteDatabase database) {
            this.database = database;
        }

        public FrameworkSQLiteStatement compileStatement(String sql) {
            return new FrameworkSQLiteStatement(this.database.compileStatement(sql));
        }
    }
}
