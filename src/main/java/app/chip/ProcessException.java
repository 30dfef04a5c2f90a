/*
 * Checked exception that carries only a message and no cause.
 */
package app.chip;

public final class ProcessException extends Exception {
  public ProcessException(String message) {
    super(message);
  }
}
