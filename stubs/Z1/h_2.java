// Stand-in for AndroidX Window's Version (outside code), written from its callers.
package Z1;

/** A version: u major, v minor, w patch. */
public final class h_2 {
    public final int u;
    public final int v;
    public final int w;

    public h_2(int major, int minor, int patch) {
        this.u = major;
        this.v = minor;
        this.w = patch;
    }
}
