/*
 * Checked exception that keeps an org.json JSONException as its cause.
 */
package app.chip;

import org.json.JSONException;

public final class JsonParseException2 extends Exception {
    public JsonParseException2(JSONException cause) {
        super(cause);
    }
}
