// Stand-in for kotlin.Pair (a key and its value) under an obfuscated name (types.KeyValuePair is the same class).
package tuples;

public class KeyValuePair {
    public final Object first;
    public final Object second;

    public KeyValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
