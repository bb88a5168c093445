package i6;

import kotlin.jvm.functions.Function0;

/** A value made by factory on the first c() and kept. */
public final class b_2 {
    private final Function0 factory;
    private Object value;

    public b_2(Function0 factory) {
        this.factory = factory;
    }

    public synchronized Object c() {
        if (value == null) {
            value = factory.invoke();
        }
        return value;
    }
}
