/*
 * Base of every message; each instance draws a random UUID as its id when made, and MessageStore
 * keys on that id.
 */
package ir.dorravo.internal.messaging.message;

import java.util.UUID;

/** One message for the server: a unique id and its type. */
public abstract class Message {
    public String id = UUID.randomUUID().toString();
    public String type;

    protected Message(String type) {
        this.type = type;
    }
}
