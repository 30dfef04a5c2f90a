package app.util;

public final class StringConcat {

    /**
     * The size argument only presizes the builder; output length does not depend on it, and a
     * negative size throws.
     */
    public static String concat(int size, String str1, int str2) {
        StringBuilder stringBuilder = new StringBuilder(size);
        stringBuilder.append(str1);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }
}
