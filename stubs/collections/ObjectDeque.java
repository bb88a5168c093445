// Stand-in for the Kotlin runtime's ArrayDeque under an obfuscated name (kotlin's is final): the JDK's ArrayDeque.
package collections;

public class ObjectDeque extends java.util.ArrayDeque<Object> {
}
