// Stand-in for an immutable int list of the media library (outside code), written from its callers.
package brands;

public final class CompatibleBrands {
    public static final CompatibleBrands EMPTY = new CompatibleBrands(new int[0]);
    public final int[] values;
    public final int length;

    /** Keeps the array itself: callers hand over a copy. */
    public CompatibleBrands(int[] values) {
        this.values = values;
        this.length = values.length;
    }
}
