/*
 * Opens one named SharedPreferences file in private mode (0) at construction and keeps the handle
 * in a final field.
 */
package app.chip;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore implements ReaderCallback {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("liquid_sdk_preferences", 0);
    }
}
