package ir.dorravo.session;

import ir.dorravo.analytics.o_2;
import ir.dorravo.analytics.q_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A session's state: a is true while no session has started, b is the current id, a() its number;
 * d and e are told each new id and number.
 */
public final class g_2 {
    public volatile boolean a = true;
    public volatile String b;
    private volatile int number;
    public final List<o_2> d = new CopyOnWriteArrayList<>();
    public final List<q_2> e = new CopyOnWriteArrayList<>();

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
        for (o_2 listener : d) {
            listener.a(id);
        }
        for (q_2 listener : e) {
            listener.a(next);
        }
    }
}
