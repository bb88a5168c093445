// Stand-in for the SQLite support library's SupportSQLiteStatement (outside code), written from its callers.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

/** A compiled SQL statement of the framework's SQLite. */
public final class FrameworkSQLiteStatement {
    /**
     * Lacks the bind and execute methods of AndroidX's class.
     */
    public final SQLiteStatement statement;

    public FrameworkSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }
}
