/*
 * Pairs an integer transfer tag with a payload in final fields; the payload is not checked for
 * null.
 */
package app.data;

import app.model.Payload;

/** A payload in transit, tagged with the kind of transfer. */
public final class TransData {
    public final int tag;
    public final Payload payload;

    public TransData(int tag, Payload payload) {
        this.tag = tag;
        this.payload = payload;
    }
}
