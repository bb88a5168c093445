// Stand-in for the bundled libraries' argument and index checks (outside code), written from their callers.
package checks;

public class Preconditions {
    public static void checkArgument(boolean valid, Object message) {
        if (!valid) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return index;
    }
}
