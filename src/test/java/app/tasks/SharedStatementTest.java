/*
 * Checks SharedStatement, which lends out one cached compiled statement and compiles a new one
 * whenever the cached one is already lent. The whole acquire and release sequence runs inside one
 * worker task. Its get() also rethrows any assertion failure from that thread.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedStatementTest {
    @Test
    public void cachedStatementIsLentToOneBorrowerAtATime() throws Exception {
        // create(null) opens an in-memory database.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        SharedStatement shared = new SharedStatement(new WorkDatabase(database)) {
            @Override
            public String createSql() {
                return "SELECT ? + 1";
            }
        };
        // The database refuses the main thread, so the borrowers run on a worker thread.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        worker.submit(() -> {
            FrameworkSQLiteStatement cached = shared.acquire();
            assertSame(cached, shared.statement.getValue());
            // The cached statement is still lent, so acquire compiles a fresh one.
            FrameworkSQLiteStatement fresh = shared.acquire();
            assertNotSame(cached, fresh);
            // Releasing a fresh statement does not make it the cached one, so the next acquire
            // compiles yet another.
            shared.release(fresh);
            assertNotSame(cached, shared.acquire());
            // Releasing the cached statement makes it available again.
            shared.release(cached);
            assertSame(cached, shared.acquire());
            cached.statement.bindLong(1, 41);
            // The SQL adds 1 to the bound value: 41 + 1 = 42.
            assertEquals(42, cached.statement.simpleQueryForLong());
            return null;
        }).get();
        worker.shutdown();
        database.close();
    }
}
