/*
 * Holds a codec kind and, once start has run, a random UUID session id. A static helper pulls the
 * pub claim out of a JWT payload.
 */
package app.chip;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * One class for the small codecs of the SDK, chosen by kind (3 ranges, 4 error details, 6
 * hashes, 9 signatures). Kind 10 also starts a session that is kept only in memory, for callers
 * that have no context to store it in.
 */
public final class Codec implements ResultMarker {
    /**
     * Only stored here; no method of this class reads it.
     */
    public final int kind;
    public String sessionId;

    public Codec(int kind) {
        this.kind = kind;
    }

    @Override
    public void start() {
        // Each call replaces the id with a new random UUID; the id is null until the first call.
        this.sessionId = UUID.randomUUID().toString();
    }

    /**
     * The access token is a JWT whose payload carries the server's public key (Base64 X.509)
     * under "pub"; that key is what the session keys are encrypted with.
     */
    public static String encodeKey(String token) {
        // split drops trailing empty parts, so both "abc" and "abc." give one part and are
        // rejected.
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            throw new IllegalArgumentException("token is not a JWT");
        }
        // If the Base64 is bad, Android's decoder throws IllegalArgumentException, the same type
        // used for the other failures.
        String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
        try {
            return new JSONObject(payload).getString("pub");
        } catch (JSONException e) {
            // A payload that is not JSON, or that has no pub entry, ends up here and is wrapped as
            // an IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
