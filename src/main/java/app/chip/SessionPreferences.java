package app.chip;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the id of the current verification session in the app's preferences; it identifies the
 * applicant in the SDK's client logs.
 */
public final class SessionPreferences implements SessionProvider {
    public final SharedPreferences preferences;

    public SessionPreferences(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("liquid_ekyc_session", Context.MODE_PRIVATE);
    }

    public final void startSession() {
        preferences.edit().putString("session_id", UUID.randomUUID().toString()).apply();
    }

    @Override
    public void run() {
        startSession();
    }

    /**
     * The session id, carried as the path of the returned object; null before any session.
     */
    @Override
    public NfcCardVerifier get() {
        String sessionId = sessionId();
        return sessionId == null ? null : new NfcCardVerifier(sessionId, 0);
    }

    public final String sessionId() {
        return preferences.getString("session_id", null);
    }
}
