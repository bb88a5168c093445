// Stand-in for a media library's byte array holder (outside code), written from its callers.
package common;

public class ByteHolder {
    public final byte[] data;

    public ByteHolder(int size) {
        this.data = new byte[size];
    }
}
