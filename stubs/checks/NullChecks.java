// Stand-in for kotlin.jvm.internal.Intrinsics under an obfuscated name: the same class as lang.Intrinsics.
package checks;

public class NullChecks extends lang.Intrinsics {
}
