// Stand-in for kotlin.jvm.internal.FunctionReferenceImpl (a bound function reference) under an obfuscated name.
package M6;

public class g_2 extends kotlin.jvm.internal.FunctionReferenceImpl {
    /** The bound receiver. */
    public final Object v;

    public g_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags);
        this.v = receiver;
    }
}
