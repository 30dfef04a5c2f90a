/*
 * Holds the four parts of a sealed upload, fixed at construction, and gives the key, signature and
 * random bytes as Base64 text.
 */
package app.chip;

import android.util.Base64;

/**
 * A payload prepared for upload: the IV and AES ciphertext of the data, an RSA signature of
 * SHA-512(random || data), the RSA-encrypted AES key and the random bytes (the challenge answer).
 */
public final class SealedPayload {
    public final byte[] data;
    public final byte[] signature;
    public final byte[] encryptedKey;
    public final byte[] random;

    public SealedPayload(byte[] data, byte[] signature, byte[] encryptedKey, byte[] random) {
        this.data = data;
        this.signature = signature;
        this.encryptedKey = encryptedKey;
        this.random = random;
    }

    public String encodedKey() {
        // NO_WRAP keeps the text on one line, so it can go into a JSON field or header unchanged.
        return Base64.encodeToString(encryptedKey, Base64.NO_WRAP);
    }

    public String encodedSignature() {
        return Base64.encodeToString(signature, Base64.NO_WRAP);
    }

    /**
     * Encodes the random bytes field; the data field has no encoder in this class.
     */
    public String encodedHash() {
        return Base64.encodeToString(random, Base64.NO_WRAP);
    }
}
