/*
 * Holds one MP4 container atom as a node in a tree. Its child leaves and nested containers sit in
 * two separate lists, which callers fill. The find methods return the first direct child of a
 * given type by linear scan.
 */
package mp4.atom;

import container.Atom;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContainerAtom extends Atom {
    public final long durationUs;
    public final ArrayList leafAtoms;
    public final ArrayList containerAtoms;

    public ContainerAtom(int type, long durationUs) {
        super(type, 1);
        this.durationUs = durationUs;
        this.leafAtoms = new ArrayList();
        this.containerAtoms = new ArrayList();
    }

    /**
     * Scans only direct child containers, in insertion order, and does not descend into nested
     * ones. It returns the first match, or null when none has the type.
     */
    public final ContainerAtom findContainerAtom(int type) {
        ArrayList arrayList = this.containerAtoms;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ContainerAtom containerAtom = (ContainerAtom) arrayList.get(i);
            if (containerAtom.type == type) {
                return containerAtom;
            }
        }
        return null;
    }

    public final LeafAtom findLeafAtom(int type) {
        ArrayList arrayList = this.leafAtoms;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            LeafAtom leafAtom = (LeafAtom) arrayList.get(i);
            if (leafAtom.type == type) {
                return leafAtom;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        // Prints the atom type, then the leaf and container lists, each through its elements' own
        // toString.
        return Atom.typeToString(this.type) + " leaves: " + Arrays.toString(this.leafAtoms.toArray()) + " containers: " + Arrays.toString(this.containerAtoms.toArray());
    }
}
