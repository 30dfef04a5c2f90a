package app.chip;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Builds the JSON request bodies from card and signature data; every builder wraps a JSONException
 * in SerializationException so callers handle a single checked type.
 */
public final class JsonRequestBuilder {
    public BiometricManager logger = BiometricManager.getBiometricManager();

    public JsonRequestBuilder() {
    }

    /**
     * Each key is filled from a field whose name differs from it, for example "entriesRawData"
     * from lastName, so renaming fields needs a check of this mapping.
     */
    public final String buildEntriesJson(CardData2 two) throws SerializationException {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("entriesRawData", two.lastName);
            jSONObject.put("domicileRawData", two.firstName);
            jSONObject.put("photoRawData", two.birthDate);
            jSONObject.put("signature", two.address);
            // A null value removes the key rather than writing a JSON null, so the output can lack
            // keys.
            jSONObject.put("verifyingParams", two.issueDate);
            jSONObject.put("changedName", two.expiryDate);
            jSONObject.put("changedPreviousName", two.licenseNumber);
            jSONObject.put("changedNameKana", two.issuer);
            jSONObject.put("changedAddress", two.category);
            // the serialized form is not logged; only the logger's presence is checked
            jSONObject.toString();
            Objects.requireNonNull(this.logger);
            return jSONObject.toString();
        } catch (JSONException e) {
            throw new SerializationException(e);
        }
    }

    public final String buildResidenceJson(CardData2 two) throws SerializationException {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("residenceCardRawData", two.residenceStatus);
            jSONObject.put("signature", two.address);
            jSONObject.put("verifyingParams", two.issueDate);
            jSONObject.put("comprehensivePermission", two.permissionLabel);
            jSONObject.put("individualPermission", two.periodLabel);
            jSONObject.put("updateStatus", two.permanent);
            // Codes 0 and 1 map to "0" and "1", and every other ordinal maps to "2".
            int b = CodeMapper.ordinal(two.width);
            // This string doubles as the default for "type" below, so any ordinal other than 1 or
            // 2 yields "0".
            String str = "0";
            String str2 = b != 0 ? b != 1 ? "2" : "1" : str;
            jSONObject.put("infoType", str2);
            // Unlike infoType, here an unknown ordinal falls back to "0", not "2".
            int b2 = CodeMapper.ordinal(two.height);
            if (b2 == 1) {
                str = "1";
            } else if (b2 == 2) {
                str = "2";
            }
            jSONObject.put("type", str);
            // the serialized form is not logged; only the logger's presence is checked
            jSONObject.toString();
            Objects.requireNonNull(this.logger);
            return jSONObject.toString();
        } catch (JSONException e) {
            throw new SerializationException(e);
        }
    }

    public final String buildCardPrintJson(CardData2 two) throws SerializationException {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("cardPrintInfoAllRawData", two.myNumber);
            jSONObject.put("signature", two.address);
            jSONObject.put("verifyingParams", two.issueDate);
            jSONObject.put("expireDate", two.nameOnCard);
            // the serialized form is not logged; only the logger's presence is checked
            jSONObject.toString();
            Objects.requireNonNull(this.logger);
            return jSONObject.toString();
        } catch (JSONException e) {
            throw new SerializationException(e);
        }
    }

    public final String buildSignatureJson(KeyGroup keyGroup) throws SerializationException {
        try {
            JSONObject jSONObject = new JSONObject();
            // The casts throw ClassCastException if a field holds a non-String, and that escapes
            // the SerializationException wrapping.
            jSONObject.put("body", (String) keyGroup.body);
            jSONObject.put("hashAlgOid", (String) keyGroup.hashAlgOid);
            jSONObject.put("expectedHash", (String) keyGroup.expectedHash);
            jSONObject.put("signature", (String) keyGroup.signature);
            jSONObject.put("signingCert", (String) keyGroup.signingCert);
            // Always written as false; callers cannot turn it on.
            jSONObject.put("track", false);
            // the serialized form is not logged; only the logger's presence is checked
            jSONObject.toString();
            Objects.requireNonNull(this.logger);
            return jSONObject.toString();
        } catch (JSONException e) {
            throw new SerializationException(e);
        }
    }
}
