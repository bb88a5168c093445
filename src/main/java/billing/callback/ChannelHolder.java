/*
 * Builds one default Moshi instance per holder; g asks it for an adapter of the given class on
 * every call and writes value as JSON text.
 */
package billing.callback;

import com.squareup.moshi.Moshi;

/** What the billing callbacks share: the converter that turns billing objects into JSON text. */
public final class ChannelHolder {
    public final Json json = new Json(new Moshi.Builder().build());

    public static final class Json {
        public final Moshi moshi;

        public Json(Moshi moshi) {
            this.moshi = moshi;
        }

        /** The value as JSON text of the given type; null becomes "null". */
        public String g(Class type, Object value) {
            return this.moshi.adapter(type).toJson(value);
        }
    }
}
