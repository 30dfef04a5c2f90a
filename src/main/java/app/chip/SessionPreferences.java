/*
 * Stores a random session id in a private preferences file of the application.
 */
package app.chip;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the id of the current verification session in the app's preferences; it identifies the
 * applicant in the SDK's client logs.
 */
public final class SessionPreferences {
    public final SharedPreferences preferences;

    public SessionPreferences(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("liquid_ekyc_session", Context.MODE_PRIVATE);
    }

    public final void startSession() {
        // Each call replaces the id with a new random UUID; apply writes to disk later, but the
        // new value is readable at once.
        preferences.edit().putString("session_id", UUID.randomUUID().toString()).apply();
    }



    public final String sessionId() {
        // Null until startSession has run once; the id outlives restarts because it lives in the
        // preferences file.
        return preferences.getString("session_id", null);
    }
}
