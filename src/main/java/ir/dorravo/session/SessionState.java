package ir.dorravo.session;

import ir.dorravo.analytics.SessionIdCallback;
import ir.dorravo.analytics.SessionNumberCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A session's state: a is true while no session has started, b is the current id, a() its number;
 * d and e are told each new id and number.
 */
public final class SessionState {
    public volatile boolean a = true;
    public volatile String b;
    private volatile int number;
    public final List<SessionIdCallback> d = new CopyOnWriteArrayList<>();
    public final List<SessionNumberCallback> e = new CopyOnWriteArrayList<>();

    public int a() {
        return number;
    }

    /** Starts the next session under id, numbered one more than the last, and tells the listeners. */
    public void start(String id) {
        int next;
        synchronized (this) {
            b = id;
            next = ++number;
            a = false;
        }
        for (SessionIdCallback listener : d) {
            listener.a(id);
        }
        for (SessionNumberCallback listener : e) {
            listener.a(next);
        }
    }
}
