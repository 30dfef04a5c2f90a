package app.chip;

/**
 * Exception with no message.
 */
public final class RestartException extends Exception {
}
