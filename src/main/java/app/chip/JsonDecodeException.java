/*
 * Checked exception that keeps an org.json JSONException as its cause.
 */
package app.chip;

import org.json.JSONException;

public final class JsonDecodeException extends Exception {

   public JsonDecodeException(final JSONException cause) {
      super(cause);
   }
}
