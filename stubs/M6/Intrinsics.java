// Stand-in for kotlin.jvm.internal.Intrinsics under an obfuscated name: the same class as lang.Intrinsics.
package M6;

public class Intrinsics extends lang.Intrinsics {
}
