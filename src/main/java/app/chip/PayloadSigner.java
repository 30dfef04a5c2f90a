/*
 * Builds one JSON object from a KpiResult's kind and timing record and returns its text.
 */
package app.chip;

import org.json.JSONException;
import org.json.JSONObject;



/**
 * Turns a capture-screen timing KPI into the JSON text sent as a "kpiCvHigh" log event. Optional
 * judgements (brightness, lighting, blur) are left out when absent.
 */
public final class PayloadSigner {

    public String signPayload(KpiResult result) throws FlowException {
        TimingRecord t = result.timingRecord;
        try {
            JSONObject json = new JSONObject();
            // eventName throws IllegalArgumentException for a kind outside 1..14; the catch below
            // does not handle it, so it leaves signPayload as is rather than as a FlowException.
            json.put("eventId", KpiResult.eventName(result.statusCode));
            json.put("timestamp", t.timestampMillis);
            json.put("elapsed", t.elapsedMillis);
            json.put("stageElapsed", t.stageElapsedMillis);
            // category is put unconditionally; org.json drops a key put with a null value, so a
            // null category leaves the key out.
            json.put("category", t.category);
            if (t.cardCode != null) {
                json.put("card", t.cardCode);
            }
            if (t.brightness != null) {
                json.put("brightness", t.brightness);
            }
            if (t.lighting != null) {
                json.put("lighting", t.lighting);
            }
            if (t.blur != null) {
                json.put("blur", t.blur);
            }
            return json.toString();
        } catch (JSONException e) {
            // Only the message is kept; the JSONException itself is not attached.
            throw new FlowException(e.getMessage());
        }
    }
}
