/*
 * Unchecked wrapper that carries the cause of a failed KPI event encoding.
 */
package app.chip;

/** A KPI event could not be encoded. */
public class EncodingException extends RuntimeException {
    public EncodingException(Throwable cause) {
        super(cause);
    }
}
