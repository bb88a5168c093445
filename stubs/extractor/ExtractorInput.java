// Stand-in for a media extractor's input (outside code), written from its callers.
package extractor;

import java.io.EOFException;

/** Reads in order from the bytes it was given. */
public class ExtractorInput {
    private final byte[] bytes;
    public int position;

    public ExtractorInput(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Fills target; past the end it returns false if allowEndOfInput, else throws EOFException. */
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException {
        if (position + length > bytes.length) {
            // Any short read returns false here; ExoPlayer throws EOFException unless no byte
            // remains.
            if (allowEndOfInput) {
                return false;
            }
            throw new EOFException();
        }
        System.arraycopy(bytes, position, target, offset, length);
        position += length;
        return true;
    }
}
