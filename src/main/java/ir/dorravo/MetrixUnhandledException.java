/*
 * A checked exception with a fixed message that keeps the original throwable as its cause.
 */
package ir.dorravo;

/** Wraps an uncaught exception that the SDK caused. */
public final class MetrixUnhandledException extends Exception {
    public MetrixUnhandledException(Throwable cause) {
        super("Unhandled exception in the SDK", cause);
    }
}
