// Stand-in for AndroidX concurrent-futures' Completer under another name (outside code): the same class as w.h_2.
package concurrent;

public final class ResultContinuation extends w.h_2 {
    public boolean set(Object result) {
        return a(result);
    }
}
