/*
 * A no-argument Kotlin function. Each invoke casts input to MetrixMoshi and asks its Moshi
 * instance for a MessageParcel adapter.
 */
package lambdas;

import ir.dorravo.internal.MetrixMoshi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import messaging.sender.MessageParcel;

/** Kind 7 (the one its callers use): the parcel JSON adapter of the given MetrixMoshi. */
public final class IndexedLambda extends Lambda implements Function0 {
    public final Object input;

    public IndexedLambda(int kind, Object input) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.input = input;
    }

    @Override
    public Object invoke() {
        return ((MetrixMoshi) input).moshi.adapter(MessageParcel.class);
    }
}
