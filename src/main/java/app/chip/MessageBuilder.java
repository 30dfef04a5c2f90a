/*
 * Static text helpers: start seeds a new StringBuilder with the given text, and poseName gives the
 * decimal form of a pose value, so pose 3 becomes "3".
 */
package app.chip;

/** Builds the text of an unexpected value. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    /** A pose result (an int enum, 1 = first) as text. */
    public static String poseName(int pose) {
        return String.valueOf(pose);
    }
}
