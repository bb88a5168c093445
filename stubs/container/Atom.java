// Stand-in for an MP4 extractor's atom base (outside code), written from its callers.
package container;

public abstract class Atom {
    /** The four-character atom type packed big-endian into an int. */
    public final int type;
    public final int kind;

    public Atom(int type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    public static String typeToString(int type) {
        return new String(new char[] {(char) ((type >> 24) & 0xff), (char) ((type >> 16) & 0xff), (char) ((type >> 8) & 0xff), (char) (type & 0xff)});
    }

    /** The four-character type, for example "mvhd". */
    @Override
    public String toString() {
        return typeToString(type);
    }
}
