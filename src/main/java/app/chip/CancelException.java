/*
 * Checked exception with no message or fields, signalling a cancellation.
 */
package app.chip;

public final class CancelException extends Exception {
}
