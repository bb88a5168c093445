// Stand-in for the JSON writer's pool size limit (outside code), written from its callers.
package pooling;

public final class PoolLimits {
    /** The pool never holds this many chars or more (4 MB of chars). */
    public static final int maxTotalChars = 2 * 1024 * 1024;
}
