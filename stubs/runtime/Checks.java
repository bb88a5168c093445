// Stand-in for kotlin.jvm.internal.Intrinsics under an obfuscated name: the same class as lang.Intrinsics.
package runtime;

public class Checks extends lang.Intrinsics {
}
