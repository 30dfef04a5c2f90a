/*
 * Checked wrapper that keeps the JSONException as its cause.
 */
package app.chip;

import org.json.JSONException;

/**
 * A request body could not be written as JSON.
 */
public class SerializationException extends Exception {
    public SerializationException(JSONException cause) {
        super(cause);
    }
}
