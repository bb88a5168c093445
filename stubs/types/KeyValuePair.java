// Stand-in for kotlin.Pair under an obfuscated name: the same class as tuples.KeyValuePair.
package types;

public class KeyValuePair extends tuples.KeyValuePair {
    public KeyValuePair(Object first, Object second) {
        super(first, second);
    }
}
