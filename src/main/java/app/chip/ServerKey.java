/*
 * Turns an RSA public key, given directly or inside a token, into a cipher ready to encrypt with
 * OAEP; fromToken extracts the key and hands it to fromEncodedKey, and every failure comes out as
 * CryptoException2.
 */
package app.chip;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The eKYC server's RSA public key, used to encrypt one-time session keys and payload hashes.
 * It is carried in the request token: a JWT whose payload has the Base64 X.509 key under "pub"
 * (the SDK's key source is not in the tree; this is the chosen format).
 */
public final class ServerKey {
    /**
     * The cipher is initialised once for encryption, so each instance holds exactly one key.
     */
    public final Cipher cipher;

    public ServerKey(Cipher cipher) {
        this.cipher = cipher;
    }

    /** The key of a Base64 X.509 public key, as RSA/OAEP. */
    public static ServerKey fromEncodedKey(String encodedKey) throws CryptoException2 {
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(encodedKey, Base64.NO_WRAP)));
            // OAEP with SHA-1 and MGF1; the server has to decrypt with the same padding.
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return new ServerKey(cipher);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptoException2(e);
        }
    }

    /** The key carried in the request token's "pub" claim. */
    public static ServerKey fromToken(String token) throws CryptoException2 {
        // A null token gives an empty array, so it fails the same length check as a token without
        // a dot.
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length < 2) {
            throw new CryptoException2(new IllegalArgumentException("token is not a JWT"));
        }
        try {
            // Only the second segment is used, read as unpadded URL-safe Base64. Example: for
            // "a.b.c" the text "b" is decoded.
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
            // A payload without a string "pub" member throws JSONException, wrapped like the other
            // failures.
            return fromEncodedKey(new JSONObject(payload).getString("pub"));
        } catch (JSONException | IllegalArgumentException e) {
            throw new CryptoException2(e);
        }
    }
}
