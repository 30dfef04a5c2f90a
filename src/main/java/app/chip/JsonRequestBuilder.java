/*
 * Turns card data and signature key groups into JSON request strings, one builder method per
 * payload kind. Each method copies fields into a fixed set of JSON keys, checks that the logger is
 * non-null, and returns the compact serialized text. A JSONException from org.json is rethrown as
 * SerializationException, so callers handle a single checked type. The keys are wire names that do
 * not follow the field names: lastName goes under "entriesRawData", for example.
 */
package app.chip;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;


public final class JsonRequestBuilder {
    /**
     * Set once per instance and used only in the non-null checks before each return.
     */
    public BiometricManager logger = BiometricManager.getBiometricManager();

    public JsonRequestBuilder() {
    }

    public final String buildEntriesJson(CardData2 cardData) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // Under org.json, putting a null value removes the key, so any null field is left out
            // of the output.
            json.put("entriesRawData", cardData.lastName);
            json.put("domicileRawData", cardData.firstName);
            json.put("photoRawData", cardData.birthDate);
            json.put("signature", cardData.address);
            json.put("verifyingParams", cardData.issueDate);
            json.put("changedName", cardData.expiryDate);
            json.put("changedPreviousName", cardData.licenseNumber);
            json.put("changedNameKana", cardData.issuer);
            json.put("changedAddress", cardData.category);
            // the serialized form is not logged; only the logger's presence is checked
            json.toString();
            // A null logger makes this throw NullPointerException, so a result is returned only
            // while the logger is set.
            Objects.requireNonNull(this.logger);
            return json.toString();
        } catch (JSONException e) {
            // Wrapping keeps JSONException out of the method signatures.
            throw new SerializationException(e);
        }
    }

    public final String buildResidenceJson(CardData2 cardData) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put("residenceCardRawData", cardData.residenceCardRawData);
            json.put("signature", cardData.address);
            json.put("verifyingParams", cardData.issueDate);
            json.put("comprehensivePermission", cardData.comprehensivePermission);
            json.put("individualPermission", cardData.individualPermission);
            json.put("updateStatus", cardData.updateStatus);
            int infoTypeOrdinal = CodeMapper.ordinal(cardData.infoTypeCode);
            String type = "0";
            // Maps the info type ordinal to a string: 0 gives "0", 1 gives "1", and any other
            // ordinal, such as 5, gives "2".
            String infoType = infoTypeOrdinal != 0 ? infoTypeOrdinal != 1 ? "2" : "1" : type;
            json.put("infoType", infoType);
            // "type" reuses "0" as its default, so ordinal 1 gives "1", ordinal 2 gives "2", and
            // ordinals 0 or 3 both give "0".
            int typeOrdinal = CodeMapper.ordinal(cardData.typeCode);
            if (typeOrdinal == 1) {
                type = "1";
            } else if (typeOrdinal == 2) {
                type = "2";
            }
            json.put("type", type);
            // the serialized form is not logged; only the logger's presence is checked
            json.toString();
            Objects.requireNonNull(this.logger);
            return json.toString();
        } catch (JSONException e) {
            throw new SerializationException(e);
        }
    }

    public final String buildCardPrintJson(CardData2 cardData) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put("cardPrintInfoAllRawData", cardData.myNumber);
            json.put("signature", cardData.address);
            json.put("verifyingParams", cardData.issueDate);
            json.put("expireDate", cardData.nameOnCard);
            // the serialized form is not logged; only the logger's presence is checked
            json.toString();
            Objects.requireNonNull(this.logger);
            return json.toString();
        } catch (JSONException e) {
            throw new SerializationException(e);
        }
    }

    public final String buildSignatureJson(KeyGroup keyGroup) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // Each field is cast to String, so a key group holding any other value type fails here
            // with ClassCastException.
            json.put("body", (String) keyGroup.body);
            json.put("hashAlgOid", (String) keyGroup.hashAlgOid);
            json.put("expectedHash", (String) keyGroup.expectedHash);
            json.put("signature", (String) keyGroup.signature);
            json.put("signingCert", (String) keyGroup.signingCert);
            // "track" is always sent as false whatever the key group holds.
            json.put("track", false);
            // the serialized form is not logged; only the logger's presence is checked
            json.toString();
            Objects.requireNonNull(this.logger);
            return json.toString();
        } catch (JSONException e) {
            throw new SerializationException(e);
        }
    }
}
