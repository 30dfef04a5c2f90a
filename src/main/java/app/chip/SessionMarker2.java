package app.chip;

import java.util.Map;

/**
 * Builds the JSON text of a KPI event from its id and attributes.
 */
public interface SessionMarker2 {
    String buildEventJson(String key, String eventId, Map attributes) throws FlowException;
}
