// Stand-in for kotlin.jvm.internal.Lambda under an obfuscated name: the same class as lang.FunctionBase.
package runtime;

public abstract class FunctionBase extends lang.FunctionBase {
    public FunctionBase(int arity) {
        super(arity);
    }
}
