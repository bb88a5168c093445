package q6;

import kotlin.jvm.functions.Function1;

/** A value (f) that may be present, and the callback (a.a) it is handed to. */
public final class d_2 {
    public final Callback a;
    public volatile Object f;

    public d_2(Function1 callback) {
        this.a = new Callback(callback);
    }

    public static final class Callback {
        public final Function1 a;

        Callback(Function1 a) {
            this.a = a;
        }
    }
}
