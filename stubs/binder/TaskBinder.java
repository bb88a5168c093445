// Stand-in for Google Play services' status callback binder (outside code), written from its callers.
package binder;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The service calls back with its status code: 0 completes the task, any other fails it. */
public class TaskBinder extends Binder {
    private final TaskCompletionSource completion;

    public TaskBinder(TaskCompletionSource completion) {
        this.completion = completion;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status == 0) {
            completion.task.trySetResult(null);
        } else {
            completion.task.trySetException(new IllegalStateException("Status " + status));
        }
        return true;
    }
}
