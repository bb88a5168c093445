/*
 * Checks ContainerAtom lookups and toString, and LatLng's range checks. A container keeps leaf
 * children and container children in separate lists, and each find method searches only its own
 * list for the first child of the given type.
 */
package mp4.atom;

import static org.junit.Assert.*;

import common.ByteHolder;

import org.junit.Test;

public class AtomTest {
    private static final int MOOV = 0x6d6f6f76;
    private static final int TRAK = 0x7472616b;
    private static final int MVHD = 0x6d766864;

    @Test
    public void findsFirstChildOfTypeAndChecksCoordinates() {
        ContainerAtom moov = new ContainerAtom(MOOV, 0);
        ContainerAtom firstTrack = new ContainerAtom(TRAK, 10);
        moov.containerAtoms.add(firstTrack);
        // A second TRAK is added after the first, so the lookup has to return the first match.
        moov.containerAtoms.add(new ContainerAtom(TRAK, 20));
        LeafAtom header = new LeafAtom(MVHD, new ByteHolder(4));
        moov.leafAtoms.add(header);
        assertSame(firstTrack, moov.findContainerAtom(TRAK));
        assertSame(header, moov.findLeafAtom(MVHD));
        // Leaves and containers are searched apart.
        assertNull(moov.findLeafAtom(TRAK));
        assertNull(moov.findContainerAtom(MVHD));
        // toString prints an atom's type, then its leaves, then its nested containers,
        // recursively.
        assertEquals("moov leaves: [mvhd] containers: [trak leaves: [] containers: [], trak leaves: [] containers: []]", moov.toString());

        // The bounds themselves are accepted, and LatLng compares by value.
        assertEquals(new LatLng(90f, -180f), new LatLng(90f, -180f));
        // Each pair is just past a bound or is NaN, and every one is rejected with the same
        // message.
        for (float[] bad : new float[][] {{90.5f, 0f}, {0f, -180.1f}, {Float.NaN, 0f}}) {
            try {
                new LatLng(bad[0], bad[1]);
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals("Invalid latitude or longitude", e.getMessage());
            }
        }
    }
}
