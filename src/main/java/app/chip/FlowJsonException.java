/*
 * Checked exception that carries a JSONException as its cause.
 */
package app.chip;

import org.json.JSONException;

public final class FlowJsonException
        extends Exception {
    public FlowJsonException(JSONException jSONException) {
        super(jSONException);
    }
}
