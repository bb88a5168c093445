/*
 * A single-method contract: BindAttempt, ClientSession and ClientCall each release their own
 * connection through it.
 */
package connection;

/** A connection to a store that can be released. */
public interface ServiceCloser {
    void close();
}
