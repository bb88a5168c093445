// Stand-in for a media library's byte array holder under another name: the same class as common.ByteHolder.
package media;

public class ByteHolder extends common.ByteHolder {
    public ByteHolder(int size) {
        super(size);
    }
}
