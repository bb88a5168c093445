// Stand-in for an OkHttp internal runnable (outside code) under an obfuscated name, written from its callers: runs an action.
package okhttp3.internal.ws;

public final class a_2 implements Runnable {
    public final L6.a_2 action;

    public a_2(int i, L6.a_2 action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.a();
    }
}
