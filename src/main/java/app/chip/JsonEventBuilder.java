package app.chip;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEventBuilder implements SessionMarker2 {
    @Override
    public final String buildEventJson(String str, String str2, HashMap hashMap) {

        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(str, str2);

            if (hashMap != null) {
                // Map keys are cast to String; a non-String key throws ClassCastException.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    jSONObject.put((String) entry.getKey(), entry.getValue());
                }
            }

            return jSONObject.toString();
        } catch (JSONException e) {
            // Rethrows the checked FlowException without declaring it, which is why callers catch
            // it explicitly.
            throw sneakyThrow(new FlowException(e.getMessage()));
        }
    }

    // Throws the checked FlowException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
