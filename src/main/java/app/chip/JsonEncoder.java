/*
 * Builds one flat JSON object from an event id and an attribute map, turning each non-null key
 * into its string form.
 */
package app.chip;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Encodes a KPI event as JSON: {key: eventId, attribute: value...}. */
public class JsonEncoder {
    public String encode(String key, String eventId, Map<?, ?> attributes) {
        try {
            JSONObject json = new JSONObject();
            json.put(key, eventId);
            // Attributes are written after the id, so an attribute whose string key equals key
            // replaces the event id; two keys with the same string form keep whichever comes later
            // in iteration.
            for (Map.Entry<?, ?> entry : attributes.entrySet()) {
                if (entry.getKey() != null) {
                    json.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            return json.toString();
        } catch (JSONException e) {
            // encode has no throws clause, so EncodingException is unchecked and reaches callers
            // unannounced.
            throw new EncodingException(e);
        }
    }
}
