// Stand-in for kotlin.jvm.internal.Lambda (base of Kotlin lambdas, with their arity) under an obfuscated name.
package lang;

public abstract class FunctionBase extends kotlin.jvm.internal.Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}
