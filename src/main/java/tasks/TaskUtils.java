/*
 * waitForBoth builds a TaskCompletionSource tied to a token source's token and returns its task.
 * One CompletionRelay is attached to both input tasks on a shared DirectExecutor, so both
 * completions reach the same relay, flag and token source.
 */
package tasks;

import tokens.TokenSource;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.CancellationToken;

import relays.CompletionRelay;

import executors.DirectExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils {
    public static final DirectExecutor directExecutor = new DirectExecutor(0);

    public static TaskImpl waitForBoth(Task first, Task other) {
        TokenSource transform = new TokenSource(4);
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource((CancellationToken) transform.token);
        // One flag is shared by both continuations, because the same relay instance receives each
        // input's completion.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        CompletionRelay relay = new CompletionRelay(taskCompletionSource, atomicBoolean, transform, 8);
        DirectExecutor executor = directExecutor;
        first.continueWith(executor, relay);
        other.continueWith(executor, relay);
        return taskCompletionSource.task;
    }
}
