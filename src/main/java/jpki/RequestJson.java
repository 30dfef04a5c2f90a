/*
 * Builds JSON request bodies for signature verification and for key or identifier lookups, and
 * derives byte payloads from card data. Each field goes through CardDataCodec.toJsonValue before
 * it is put; a JSONException is only logged, so the returned text holds only the fields put before
 * the failure. Card values keyed by name are encoded into three TLV sections using SectionRanges,
 * then either joined raw or hashed per section and joined. Several public methods just forward to
 * these builders.
 */
package jpki;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.nfc.pin.SectionRanges;
import app.nfc.pin.CardDataCodec;

public final class RequestJson {
    /**
     * String variant of the verify request: it writes the same seven keys as
     * buildVerifyRequestJsonFromBytes, with flags fixed at 0.
     */
    public static String buildVerifyRequestJson(String expectedHash, String signature, String verifyingParams, String cardType, String reqType, String tenantCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("expectedHash", CardDataCodec.toJsonValue(expectedHash));
            json.put("signature", CardDataCodec.toJsonValue(signature));
            json.put("verifyingParams", CardDataCodec.toJsonValue(verifyingParams));
            json.put("flags", CardDataCodec.toJsonValue(0));
            json.put("cardType", CardDataCodec.toJsonValue(cardType));
            json.put("reqType", CardDataCodec.toJsonValue(reqType));
            json.put("tenantCode", CardDataCodec.toJsonValue(tenantCode));
        } catch (JSONException e) {
            Log.w("itrustJpkiLibrary", "JSONException");
        }
        return json.toString();
    }

    public static String buildKeyedJson(String key, byte[] value) {
        // A null value yields null rather than an empty object.
        if (value == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put(key, CardDataCodec.toJsonValue(value));
        } catch (JSONException e) {
            Log.w("itrustJpkiLibrary", "JSONException");
        }
        // JSONObject.toString escapes '/' as '\/'; this regex turns each one back into '/', so
        // "a\/b" becomes "a/b".
        return json.toString().replaceAll("\\\\/", "/");
    }

    public static String buildSkiJson(byte[] ski) {
        JSONObject json = new JSONObject();
        try {
            json.put("ski", CardDataCodec.toJsonValue(ski));
        } catch (JSONException e) {
            Log.w("itrustJpkiLibrary", "JSONException");
        }
        return json.toString().replaceAll("\\\\/", "/");
    }

    public static String buildPublicKeyJson(byte[] cert, byte[] certHash) {
        JSONObject json = new JSONObject();
        try {
            json.put("publicKey", CardDataCodec.toJsonValue(cert));
            // hash is optional: with a null certHash the object holds only publicKey.
            if (certHash != null) json.put("hash", CardDataCodec.toJsonValue(certHash));
        } catch (JSONException e) {
            Log.w("itrustJpkiLibrary", "JSONException");
        }
        return json.toString().replaceAll("\\\\/", "/");
    }

    public static String buildVerifyRequestJsonFromBytes(byte[] expectedHash, byte[] signature, byte[] verifyingParams, String cardType, String reqType, String tenantCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("expectedHash", CardDataCodec.toJsonValue(expectedHash));
            json.put("signature", CardDataCodec.toJsonValue(signature));
            json.put("verifyingParams", CardDataCodec.toJsonValue(verifyingParams));
            json.put("flags", CardDataCodec.toJsonValue(0));
            json.put("cardType", CardDataCodec.toJsonValue(cardType));
            json.put("reqType", CardDataCodec.toJsonValue(reqType));
            json.put("tenantCode", CardDataCodec.toJsonValue(tenantCode));
        } catch (JSONException e) {
            Log.w("itrustJpkiLibrary", "JSONException");
        }
        // Unlike the keyed builders, this output keeps slashes escaped.
        return json.toString();
    }

    public static byte[] computeCombinedHash(HashMap<String, byte[]> values) throws IOException, NoSuchAlgorithmException {
        // One digest instance serves all three sections; digest() resets it after each call, so
        // each hash covers only its own section.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // Each section is encoded from values using that section's name and flag lists, always in
        // the order 1, 2, 3.
        byte[] sec1 = CardDataCodec.encodeTlvList(values, SectionRanges.section1Names, SectionRanges.section1Flags);
        byte[] sec1Hash = digest.digest(sec1);
        byte[] sec2 = CardDataCodec.encodeTlvList(values, SectionRanges.section2Names, SectionRanges.section2Flags);
        byte[] sec2Hash = digest.digest(sec2);
        byte[] sec3 = CardDataCodec.encodeTlvList(values, SectionRanges.section3Names, SectionRanges.section3Flags);
        byte[] sec3Hash = digest.digest(sec3);

        // The result is three 32-byte SHA-256 hashes back to back, 96 bytes in section order.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(sec1Hash);
        out.write(sec2Hash);
        out.write(sec3Hash);
        return out.toByteArray();
    }

    public static byte[] sha256(byte[] value) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(value);
    }

    // Joins fixed-length prefixes of the three parts; shorter inputs are zero-padded.
    public static byte[] concatTruncatedParts(byte[] first, byte[] second, byte[] third) {
        // copyOfRange cuts longer arrays to the prefix and throws on a null input.
        byte[] firstPart = Arrays.copyOfRange(first, 0, 880);
        byte[] secondPart = Arrays.copyOfRange(second, 0, 82);
        byte[] thirdPart = Arrays.copyOfRange(third, 0, 2005);

        // Capacity is exactly 880 + 82 + 2005 = 2967, so the three puts fill the buffer without
        // overflow.
        ByteBuffer raw_data_sliced = ByteBuffer.allocate(2967);
        raw_data_sliced.put(firstPart);
        raw_data_sliced.put(secondPart);
        raw_data_sliced.put(thirdPart);
        // array() returns the buffer's backing array, with all 2967 bytes written.
        return raw_data_sliced.array();
    }

    /**
     * Uses the same section encoding as computeCombinedHash but returns the raw concatenation
     * without hashing.
     */
    public static byte[] concatSections(HashMap<String, byte[]> values) throws IOException {
        byte[] sec1 = CardDataCodec.encodeTlvList(values, SectionRanges.section1Names, SectionRanges.section1Flags);
        byte[] sec2 = CardDataCodec.encodeTlvList(values, SectionRanges.section2Names, SectionRanges.section2Flags);
        byte[] sec3 = CardDataCodec.encodeTlvList(values, SectionRanges.section3Names, SectionRanges.section3Flags);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(sec1);
        out.write(sec2);
        out.write(sec3);
        return out.toByteArray();
    }

    /** Same as {@link #concatTruncatedParts(byte[], byte[], byte[])}. */
    public static byte[] concat(byte[] first, byte[] second, byte[] third) {
        return concatTruncatedParts(first, second, third);
    }

    /** The certificate as the verification request's parameters: {"publicKey": Base64}. */
    public static String encode(byte[] certificate) {
        // Passing a null hash means only the publicKey key is written, with slashes unescaped.
        return buildPublicKeyJson(certificate, null);
    }

    /** Same as {@link #buildVerifyRequestJsonFromBytes(byte[], byte[], byte[], String, String, String)}. */
    public static String buildRequest(byte[] expectedHash, byte[] signature, byte[] verifyingParams, String cardType, String reqType, String tenantCode) {
        return buildVerifyRequestJsonFromBytes(expectedHash, signature, verifyingParams, cardType, reqType, tenantCode);
    }
}
