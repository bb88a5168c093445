/*
 * Pairs a volatile value, null at first, with a nested wrapper around a Function1; the holder
 * itself never calls the function or sets the value.
 */
package app.tasks;

import kotlin.jvm.functions.Function1;

/** A value that may be present, and the callback (callback.function) it is handed to. */
public final class ValueHolder {
    public final Callback callback;
    public volatile Object value;

    public ValueHolder(Function1 callback) {
        this.callback = new Callback(callback);
    }

    public static final class Callback {
        public final Function1 function;

        Callback(Function1 function) {
            this.function = function;
        }
    }
}
