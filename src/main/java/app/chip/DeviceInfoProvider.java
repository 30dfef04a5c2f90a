/*
 * Builds a JSON string describing the device: OS name, OS release, model, default locale, default
 * time zone ID and a fixed SDK version string. Any JSONException from building is rethrown wrapped
 * in JsonParseException.
 */
package app.chip;

import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoProvider {
    public final String toJson() throws JsonParseException {
        JSONObject object = new JSONObject();
        try {
            object.put("os", "android")
                    .put("os_version", Build.VERSION.RELEASE)
                    .put("device_model", Build.MODEL)
                    .put("locale", Locale.getDefault().toString())
                    .put("tz", TimeZone.getDefault().getID())
                    .put("sdk_version", "1.15.1");
            return object.toString();
        } catch (JSONException e) {
            throw new JsonParseException(e);
        }
    }
}
