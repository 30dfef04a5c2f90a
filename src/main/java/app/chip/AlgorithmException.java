/*
 * Checked exception that wraps a NoSuchAlgorithmException as its cause, giving callers one local
 * type.
 */
package app.chip;

import java.security.NoSuchAlgorithmException;

public final class AlgorithmException extends Exception {

  public AlgorithmException(NoSuchAlgorithmException exception) {
    super(exception);
  }
}
