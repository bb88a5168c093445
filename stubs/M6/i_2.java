// Stand-in for kotlin.jvm.internal.Lambda under an obfuscated name: the same class as lang.FunctionBase.
package M6;

public abstract class i_2 extends lang.FunctionBase {
    public i_2(int arity) {
        super(arity);
    }
}
