package app.text;

/**
 * Helper to append four pieces of text onto a shared buffer.
 */
public final class MultiTextJoiner {

    /**
     * The pieces are appended in argument order, and the caller reads the result back from the
     * same buffer.
     */
    public static void appendFour(StringBuilder buffer, String first, String second, String third, String fourth) {
        buffer.append(first);
        buffer.append(second);
        buffer.append(third);
        buffer.append(fourth);
    }
}
