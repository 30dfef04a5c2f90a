/*
 * Records one KPI event whose attribute list is detached from the caller's list.
 */
package app.chip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A KPI event to log: the JSON key of the event id (always "eventId"), the id itself (for
 * example "IC21205") and its attributes.
 */
public final class KpiLog {
    public final String key;
    public final String eventId;
    public final List<KeyValuePair> attributes;

    public KpiLog(String key, String eventId, List<KeyValuePair> attributes) {
        this.key = key;
        this.eventId = eventId;
        // A null list becomes the shared empty list, which cannot be modified; any other list is
        // copied, so later changes to the caller's list do not reach this event.
        this.attributes = attributes == null ? Collections.<KeyValuePair>emptyList() : new ArrayList<>(attributes);
    }

    public KpiLog(String key, String eventId, KeyValuePair attribute) {
        // A null attribute yields an event with no attributes rather than a list holding null.
        this(key, eventId, attribute == null ? null : Collections.singletonList(attribute));
    }
}
