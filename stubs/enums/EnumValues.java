// Stand-in for the shrinker's helpers of enums kept as ints (outside code): value n stands for ordinal n - 1.
package enums;

public final class EnumValues {
    public static int ordinal(int value) {
        return value - 1;
    }

    /** Every value of an enum with count constants, in order: 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
