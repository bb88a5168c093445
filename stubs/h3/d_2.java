// Stand-in for Google Play services' Feature (outside code), written from its callers.
package h3;

/** A named API feature at a version, as a client declares the features it uses. */
public final class d_2 {
    public final long version;
    public final String name;

    public d_2(long version, String name) {
        this.version = version;
        this.name = name;
    }
}
