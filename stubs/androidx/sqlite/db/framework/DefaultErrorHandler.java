// Stand-in for AndroidX SQLite's database error handler (outside code), written from its callers.
package androidx.sqlite.db.framework;

import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

/** Kind 15 (the one its callers use): a corrupt database is handled as the framework's default does. */
public final class DefaultErrorHandler implements android.database.DatabaseErrorHandler {
    public DefaultErrorHandler(int kind) {
    }

    @Override
    public void onCorruption(SQLiteDatabase database) {
        new DefaultDatabaseErrorHandler().onCorruption(database);
    }
}
