// Stand-in for the JSON writer's shared char-array pool (outside code), written from its callers.
package pooling;

import kotlin.collections.ArrayDeque;

/** a is the count of chars held; b is the deque of kept arrays. Callers lock the pool while changing them. */
public final class SharedCharArrays {
    public int a;
    public Object b = new ArrayDeque();

    /** The last kept array, or a new one of size when none is kept. */
    public char[] take(int size) {
        char[] array;
        synchronized (this) {
            array = (char[]) ((ArrayDeque) b).removeLastOrNull();
            if (array != null) {
                a -= array.length;
            }
        }
        return array != null ? array : new char[size];
    }
}
