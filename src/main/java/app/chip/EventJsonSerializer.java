/*
 * Turns an event record into a JSON string. The event type becomes the eventId name, and the
 * timing fields and idDocType are copied from the record's details. The three image-quality
 * results are added only for four result ordinals. A JSONException is wrapped in FlowException,
 * and any throwable then leaves through sneakyThrow without a checked declaration.
 */
package app.chip;

import events.EventRecord;

import org.json.JSONException;
import org.json.JSONObject;

import util.LoggerFactory;

public final class EventJsonSerializer {

    public final String serialize(EventRecord eventRecord) {
        try {
            JSONObject json = new JSONObject();
            try {
                int eventType = eventRecord.eventType;
                // A zero event type throws a NullPointerException through throw null before
                // anything is written.
                if (eventType == 0) {
                    throw null;
                }
                json.put("eventId", LoggerFactory.nameOf(eventType));
                EventDetails eventDetails = (EventDetails) eventRecord.details;
                json.put("currentTimeMillis", eventDetails.currentTimeMillis);
                json.put("elapsedTimeMillis", eventDetails.elapsedTimeMillis);
                json.put("elapsedTimeMillisAfterLastEvent", eventDetails.elapsedTimeMillisAfterLastEvent);
                json.put("nSeconds", eventDetails.nSeconds);
                int ordinal = ResultLevels.ordinal(eventRecord.eventType);
                // Only ordinals 7, 8, 11 and 12 carry the highlight, dark and blur results; for
                // other events those keys are left out.
                if (ordinal == 7 || ordinal == 8 || ordinal == 11 || ordinal == 12) {
                    json.put("resultHighlight", eventDetails.resultHighlight);
                    json.put("resultDark", eventDetails.resultDark);
                    json.put("resultBlur", eventDetails.resultBlur);
                }
                json.put("idDocType", eventDetails.idDocType);
                return json.toString();
            } catch (JSONException e) {
                throw new FlowException(e.getMessage());
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
