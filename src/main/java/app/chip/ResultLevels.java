/*
 * Converts one-based enum codes to ordinals, with 0 standing for null, and builds the full list of
 * codes for a given constant count.
 */
package app.chip;

/**
 * Helpers for enum values kept as ints: value 1 is the first constant, and 0 stands for null.
 */
public final class ResultLevels {

    /**
     * The ordinal of a value; 0 (null) throws NullPointerException like a call on a null enum.
     */
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        // Example: value 3 gives ordinal 2; a negative value is not rejected and yields a negative
        // ordinal.
        return value - 1;
    }

    /** Same as {@link #ordinal(int)}. */
    public static int toLevel(int value) {
        return ordinal(value);
    }

    /** Same as {@link #ordinal(int)}. */
    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    /** Same as {@link #ordinal(int)}. */
    public static int indexOf(int value) {
        return ordinal(value);
    }

    /**
     * All values of an enum with the given number of constants, in declaration order.
     */
    public static int[] values(int count) {
        // values(3) is {1, 2, 3}; a count of 0 gives an empty array and a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static boolean matches(int value, int other) {
        // Plain int equality, so 0 matches 0 without throwing, unlike ordinal.
        return value == other;
    }
}
