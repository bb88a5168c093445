// Stand-in for a primitives library's long hash (outside code): the JDK's Long.hashCode.
package primitives;

public final class HashUtil {
    public static int hashLong(long value) {
        return Long.hashCode(value);
    }
}
