// Stand-in for AndroidX Window's Version (outside code), written from its callers.
package androidx.window.core;

/** A version: u major, v minor, w patch. */
public final class Version {
    public final int u;
    public final int v;
    public final int w;

    public Version(int major, int minor, int patch) {
        this.u = major;
        this.v = minor;
        this.w = patch;
    }
}
