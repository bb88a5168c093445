/*
 * Masking with 0xff turns a signed byte into 0 to 255, so with two digits byte -1 gives "ff" and
 * byte 10 gives "0a".
 */
package format;

import kotlin.jvm.functions.Function1;

/** Writes a byte as lowercase hex, zero-padded to the given number of digits. */
public final class ByteFormatter implements Function1<Byte, CharSequence> {
    public final int digits;

    public ByteFormatter(int digits) {
        this.digits = digits;
    }

    @Override
    public CharSequence invoke(Byte b) {
        return String.format("%0" + digits + "x", b & 0xff);
    }
}
