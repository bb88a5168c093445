// Stand-in for kotlin.jvm.internal.Ref.BooleanRef (a captured, mutable boolean variable) under an obfuscated name.
package M6;

public final class Flag {
    public boolean element;
}
