/*
 * A singleton: the private constructor leaves INSTANCE as the only value.
 */
package core;

/** The result of a task that has nothing to return. */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
