/*
 * Gives every SDK-recorded event the message type systemEvent, so subclasses differ only by name.
 */
package ir.dorravo.internal.messaging.message;

/** A message the SDK itself records, told apart by name. */
public abstract class SystemEvent extends Message {
    public String name;

    protected SystemEvent(String name) {
        super("systemEvent");
        this.name = name;
    }
}
