/*
 * Each complete() call sets the flag and runs onComplete again, so calling it twice runs the
 * action twice; completed is never reset.
 */
package async;

import kotlin.jvm.functions.Function0;

/** Work waiting for one completion: complete() marks it done and runs the completion action. */
public final class TaskGroup {
    private final Function0 onComplete;
    public boolean completed;

    public TaskGroup(Function0 onComplete) {
        this.onComplete = onComplete;
    }

    public void complete() {
        completed = true;
        onComplete.invoke();
    }
}
