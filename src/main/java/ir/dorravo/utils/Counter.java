package ir.dorravo.utils;

import java.util.concurrent.atomic.AtomicInteger;

/** A thread-safe count; a() reads it. */
public final class Counter extends AtomicInteger {
    public int a() {
        return get();
    }
}
