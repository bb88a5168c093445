// Stand-in for kotlin.jvm.functions.Function0 under an obfuscated name; get() and invoke() are the same call.
package functions;

public interface Supplier extends kotlin.jvm.functions.Function0 {
    // An implementer overrides one of the two.
    @Override
    default Object invoke() {
        return get();
    }

    default Object get() {
        return invoke();
    }
}
