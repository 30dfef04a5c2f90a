/*
 * Appends the error's message to a prefix built by the caller and returns the whole text.
 */
package app.chip;

/**
 * Finishes an event message whose prefix is already built by appending the error's message.
 */
public final class ErrorFormatter {

    public static String format(Throwable error, StringBuilder prefix) {
        // The caller's builder itself is changed, and a null message appends the text null.
        prefix.append(error.getMessage());
        return prefix.toString();
    }
}
