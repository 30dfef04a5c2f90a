package app.text;

/**
 * Helper to join two text strings, writing the product to a shared buffer and
 * returning the buffer's contents as a string.
 */
public final class TextJoiner {

    /**
     * Both pieces are appended after whatever the buffer already holds, and the returned string
     * includes that earlier content.
     */
    public static String appendTwo(StringBuilder buffer, String first, String second) {
        buffer.append(first);
        buffer.append(second);
        return buffer.toString();
    }
}
