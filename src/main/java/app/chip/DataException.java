/*
 * Checked exception that carries only a message string and no wrapped cause.
 */
package app.chip;

public final class DataException extends Exception {

   public DataException(String msg) {
      super(msg);
   }
}
