/*
 * Caches the first non-null result of factory under the object's lock; a null result is not
 * cached, so factory runs again on the next get().
 */
package app.tasks;

import kotlin.jvm.functions.Function0;

/** A value made by factory on the first get() and kept. */
public final class LazyValue {
    private final Function0 factory;
    private Object value;

    public LazyValue(Function0 factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) {
            value = factory.invoke();
        }
        return value;
    }
}
