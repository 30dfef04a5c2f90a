/*
 * Builds a message by concatenating the prefix and the exception's string form.
 */
package reporting;

/** The text logged when a KPI event could not be encoded. */
public final class ErrorText {
    private ErrorText() {
    }

    public static String append(Exception exception, String prefix) {
        return prefix + exception;
    }
}
