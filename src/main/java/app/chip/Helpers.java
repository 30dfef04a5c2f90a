/*
 * Static string and argument helpers; the private constructor prevents instances.
 */
package app.chip;

/** Small helpers of the face screen. */
public final class Helpers {
    private Helpers() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** An int-enum value must not be 0 (null). */
    public static void requireValue(int value) {
        // Zero stands for the null value of an int-coded enum, so it is rejected with a
        // NullPointerException.
        if (value == 0) {
            throw new NullPointerException();
        }
    }
}
