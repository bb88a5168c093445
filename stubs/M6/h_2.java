// Stand-in for kotlin.jvm.internal.Intrinsics under an obfuscated name (a = areEqual, b = checkNotNull, d = checkNotNullExpressionValue).
package M6;

public class h_2 extends lang.Intrinsics {
}
