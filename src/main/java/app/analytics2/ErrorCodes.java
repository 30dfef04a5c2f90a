/*
 * Maps reader result codes to text from a table the caller supplies.
 */
package app.analytics2;

import java.util.Map;

/**
 * Message texts of the IC card reader result codes.
 */
public final class ErrorCodes {
    /** The message of the code, or the code itself when the table has no message for it. */
    public static String describe(int code, Map<Integer, String> messages) {
        String message = messages.get(code);
        // A code absent from the table, e.g. 7, comes back as "7".
        return message != null ? message : String.valueOf(code);
    }
}
