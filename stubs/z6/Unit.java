// Stand-in for kotlin.Unit under an obfuscated name (z6.l is the same class).
package z6;

public class Unit {
    public static final Unit a = new Unit();
    public static final Unit INSTANCE = a;

    Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
