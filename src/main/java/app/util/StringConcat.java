/*
 * Appends an int to a prefix in a builder whose initial capacity the caller chooses.
 */
package app.util;

public final class StringConcat {

    public static String concat(int size, String prefix, int value) {
        StringBuilder stringBuilder = new StringBuilder(size);
        stringBuilder.append(prefix);
        stringBuilder.append(value);
        return stringBuilder.toString();
    }
}
