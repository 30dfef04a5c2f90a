package app.chip;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON body of a KPI event: the event id under its key plus every entry of the map.
 */
public final class JsonEventBuilder implements SessionMarker2 {
    @Override
    public final String buildEventJson(String key, String eventId, Map attributes) throws FlowException {

        try {
            JSONObject json = new JSONObject();
            json.put(key, eventId);

            if (attributes != null) {
                // Map keys are cast to String; a non-String key throws ClassCastException.
                for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
                    json.put((String) entry.getKey(), entry.getValue());
                }
            }

            return json.toString();
        } catch (JSONException e) {
            throw new FlowException(e.getMessage());
        }
    }
}
