/*
 * Checked; InitProvider turns it into an IllegalStateException, which ends its start.
 */
package ir.dorravo.internal.init;

/** A component needed by an initializer is not registered. */
public class ComponentNotAvailableException extends Exception {
    public ComponentNotAvailableException(String message) {
        super(message);
    }
}
