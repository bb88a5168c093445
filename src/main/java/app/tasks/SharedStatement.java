/*
 * Keeps one compiled SQL statement per instance and shares it with one caller at a time. acquire()
 * flips inUse to hand out the lazily compiled cached statement, and compiles a throwaway one while
 * it is taken. release() clears inUse only when given back the cached statement itself, so
 * releasing a throwaway does nothing. Subclasses supply the SQL text through createSql().
 */
package app.tasks;

import androidx.work.impl.WorkDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SharedStatement {
    public final AtomicBoolean inUse;
    public final WorkDatabase database;
    public final Lazy statement;

    public SharedStatement(WorkDatabase workDatabase) {
        this.database = workDatabase;
        this.inUse = new AtomicBoolean(false);
        // Kind 0 of TaskAction calls newStatement(), so the cached statement is compiled on first
        // getValue() and not in the constructor.
        this.statement = LazyKt.lazy(new TaskAction(0, this));
    }

    // Hands out the cached statement to one caller at a time; others get a fresh one.
    public final FrameworkSQLiteStatement acquire() {
        this.database.assertNotMainThread();
        if (this.inUse.compareAndSet(false, true)) {
            return (FrameworkSQLiteStatement) this.statement.getValue();
        }
        return newStatement();
    }

    public abstract String createSql();

    public final FrameworkSQLiteStatement newStatement() {
        String sql = createSql();
        WorkDatabase workDatabase = this.database;
        workDatabase.getClass();
        // Both checks run on every compile, so a throwaway statement is refused on the main thread
        // or on a closed database, just as the cached one is.
        workDatabase.assertNotMainThread();
        workDatabase.assertOpen();
        return workDatabase.getOpenHelper().getWritableDatabase().compileStatement(sql);
    }

    public final void release(FrameworkSQLiteStatement statement) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        if (statement == this.statement.getValue()) {
            this.inUse.set(false);
        }
    }
}
