// Stand-in for the JSON writer's char-array pool holder (outside code), written from its callers.
package pooling;

public final class CharArrayPool {
    public static final SharedCharArrays instance = new SharedCharArrays();
}
