/*
 * Stores a leaf MP4 atom, which is a type code paired with the payload holder it was given.
 */
package mp4.atom;

import container.Atom;

import common.ByteHolder;

public final class LeafAtom extends Atom {
    public final ByteHolder payload;
    public LeafAtom(int type, ByteHolder byteHolder) {
        super(type, 1);
        this.payload = byteHolder;
    }
}
