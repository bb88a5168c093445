// Stand-in for kotlin.jvm.functions.Function0 under an obfuscated name (a() is invoke()).
package L6;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0 {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
