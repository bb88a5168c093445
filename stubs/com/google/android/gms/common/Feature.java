// Stand-in for Google Play services' Feature (outside code), written from its callers.
package com.google.android.gms.common;

/** A named API feature at a version, as a client declares the features it uses. */
public final class Feature {
    public final long version;
    public final String name;

    public Feature(long version, String name) {
        this.version = version;
        this.name = name;
    }
}
