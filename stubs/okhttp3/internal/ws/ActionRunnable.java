// Stand-in for an OkHttp internal runnable (outside code), written from its callers: runs an action.
package okhttp3.internal.ws;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final Function0 action;

    public ActionRunnable(int i, Function0 action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
