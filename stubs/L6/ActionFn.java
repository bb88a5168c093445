// Stand-in for kotlin.jvm.functions.Function1 under an obfuscated name.
package L6;

public interface ActionFn extends kotlin.jvm.functions.Function1 {
}
