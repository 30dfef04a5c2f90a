/*
 * Checked exception carrying a JSONException as its cause.
 */
package app.chip;

import org.json.JSONException;

public final class JsonParseException extends Exception {

    public JsonParseException(JSONException cause) {
        super(cause);
    }
}
