// Stand-in for kotlin.Unit under an obfuscated name: the same as z6.Unit (l.a is Unit.a).
package z6;

public final class l extends Unit {
}
