// Stand-in for the SQLite support library's SupportSQLiteStatement (outside code), written from its callers.
package O1;

import android.database.sqlite.SQLiteStatement;

/** A compiled SQL statement of the framework's SQLite. */
public final class i_2 {
    public final SQLiteStatement statement;

    public i_2(SQLiteStatement statement) {
        this.statement = statement;
    }
}
