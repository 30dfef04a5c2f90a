/*
 * Checked exception with only the implicit no-argument constructor, so it carries no message.
 */
package app.chip;

public final class ChipException extends Exception {
}
