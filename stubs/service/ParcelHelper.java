// Stand-in for Google Play services' parcel helpers (outside code), written from their callers.
package service;

public final class ParcelHelper {
    /** Flags for writing parcelables into a call: none. */
    public static final int FLAG = 0;
}
