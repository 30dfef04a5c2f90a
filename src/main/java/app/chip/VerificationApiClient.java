/*
 * Client for the document-verification calls of the eKYC API: challenge request, document init,
 * JPEG image upload, completed-process query and IC chip verification for three card kinds. Each
 * call builds a JSON or multipart HttpRequest through httpClient, with headers from tokenStore
 * that carry the device JSON in endpoint and an API version, and sends it through tokenStore.
 * start must run first, since tokenStore and endpoint stay null until then. Calls differ in how
 * failures surface: some throw ResponseCodeException unless the status is exactly 201 or 200,
 * others hand any status to parseResponse or parseDocumentInfo, which return the server's
 * error_code inside the result.
 */
package app.chip;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VerificationApiClient implements Marker6 {
    /**
     * Only builds HttpRequest objects; every send goes through tokenStore.
     */
    public final RequestBuilder httpClient;
    /** Client for the current API info; set when a capture session starts. */
    public ApiClient tokenStore;
    /** Sent as the User-Agent: the device description JSON. */
    public String endpoint;
    /**
     * Cache for serverKey(), paired with serverKeyToken, the request token it was built from.
     */
    private ServerKey serverKey;
    private String serverKeyToken;

    public VerificationApiClient(RequestBuilder httpClient) {
        this.httpClient = httpClient;
    }

    /** Points the client at the API info (request token, base URL) and device description. */
    public final void start(TextPair apiInfo, String deviceJson) {
        // Replaces the client and device JSON; serverKey() notices a new token on its next call.
        this.tokenStore = ApiClient.of(apiInfo);
        this.endpoint = deviceJson;
    }

    /** The server key of the current request token, made once per token. */
    public final ServerKey serverKey() throws CryptoException2 {
        String token = tokenStore.requestToken;
        // Rebuilt only when nothing is cached or the token changed: tokens A then A reuse one key,
        // A then B builds a second. Calling this before start throws NullPointerException, since
        // tokenStore is still null.
        if (serverKey == null || !token.equals(serverKeyToken)) {
            serverKey = ServerKey.fromToken(token);
            serverKeyToken = token;
        }
        return serverKey;
    }

    /**
     * POST "/challenge" with the one-time key; the 201 answer carries the encrypted challenge.
     */
    public final String requestChallenge(String oneTimeKey) throws ResponseCodeException, JsonDecodeException, IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("oneTimeKey", oneTimeKey);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
        HttpRequest request = this.httpClient.buildJsonRequest(PhotoUploadEndpoint.CHALLENGE_CODE,
                this.tokenStore.buildHeaders(this.endpoint, "1.0.0"), body.toString());
        ApiResponse3 response = this.tokenStore.sendRequest(request);
        // Only 201 counts as success here; any other status, 200 included, throws
        // ResponseCodeException carrying the raw body and the code before the body is parsed.
        if (response.statusCode != 201) {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
        try {
            // A body that is not a JSON object or lacks "challenge" turns into
            // JsonDecodeException.
            return new JSONObject(response.body).getString("challenge");
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
    }

    /**
     * Missing keys and explicit JSON null both give null, so callers cannot tell them apart;
     * org.json's getString turns a non-string value such as a number into its text.
     */
    public static String getStringOrNull(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key) && !jsonObject.isNull(key)) {
            return jsonObject.getString(key);
        }
        return null;
    }

    /**
     * Turns a chip-verification response into a DocumentInfo without checking the status itself.
     * An empty body means no JSON, while a non-empty body that does not parse throws
     * JsonDecodeException. The returned DocumentInfo always carries the status code and raw body.
     */
    public static DocumentInfo parseDocumentInfo(ApiResponse3 response) throws ResponseCodeException, JsonDecodeException {
        JSONObject json;
        if (TextUtils.isEmpty(response.body)) {
            json = null;
        } else {
            try {
                json = new JSONObject(response.body);
            } catch (JSONException e) {
                throw new JsonDecodeException(e);
            }
        }
        NfcCardVerifier error = null;
        DocumentInfo.Data data = null;
        try {
            // A failed status with no body throws ResponseCodeException; with a body, error_code
            // goes into the error (null if absent) and data stays null. For example a failed
            // status with {"error_code":"E1"} yields error code E1 and no data.
            if (!response.isSuccessful()) {
                if (json == null) {
                    throw new ResponseCodeException(response.body, response.statusCode);
                }
                String errorCode = getStringOrNull(json, "error_code");
                getStringOrNull(json, "error_message");
                error = new NfcCardVerifier(errorCode, 2);
            } else if (json != null) {
                // Success with an empty body leaves both data and error null; otherwise each of
                // the ten fields is null when missing.
                data = new DocumentInfo.Data(getStringOrNull(json, "name"), getStringOrNull(json, "nameKana"), getStringOrNull(json, "previousName"), getStringOrNull(json, "birthDate"), getStringOrNull(json, "address"), getStringOrNull(json, "expireDate"), getStringOrNull(json, "sex"), getStringOrNull(json, "zipCode"), getStringOrNull(json, "nameChanged"), getStringOrNull(json, "addressChanged"));
            }
            return new DocumentInfo(data, error, response.statusCode, response.body);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
    }

    /**
     * Same status handling as parseDocumentInfo, but a success carries no data: the HttpResult
     * holds only the error (null on success), the status, the raw body and a null fourth value.
     */
    public static HttpResult parseResponse(ApiResponse3 response) throws ResponseCodeException, JsonDecodeException {
        JSONObject json = null;
        if (!TextUtils.isEmpty(response.body)) {
            try {
                json = new JSONObject(response.body);
            } catch (JSONException e) {
                throw new JsonDecodeException(e);
            }
        }
        NfcCardVerifier result = null;
        if (!response.isSuccessful()) {
            try {
                if (json == null) {
                    throw new ResponseCodeException(response.body, response.statusCode);
                }
                String errorCode = getStringOrNull(json, "error_code");
                getStringOrNull(json, "error_message");
                result = new NfcCardVerifier(errorCode, 2);
            } catch (JSONException e) {
                throw new JsonDecodeException(e);
            }
        }
        return new HttpResult(result, response.statusCode, response.body, null);
    }

    /**
     * Sends a JSON request with no body to DOC_VERIFICATION and requires exactly 200; any other
     * status throws ResponseCodeException before parsing.
     */
    public final HttpResult fetchCompletedProcess() throws ResponseCodeException, JsonDecodeException, IOException {
        HttpRequest request = this.httpClient.buildJsonRequest(PhotoUploadEndpoint.DOC_VERIFICATION, this.tokenStore.buildHeaders(this.endpoint, "1.0.0"), null);
        ApiResponse3 response = this.tokenStore.sendRequest(request);
        if (response.statusCode != 200) {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
        JSONObject json = null;
        try {
            // Unlike parseResponse, an empty body is not accepted here: it fails to parse and
            // throws JsonDecodeException.
            json = new JSONObject(response.body);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
        KpiResponseData kpiResponseData = null;
        try {
            if (response.isSuccessful()) {
                // completedProcess, other, selfieIDDocResult and selfieMotionResult are all
                // required; a missing key or an element that cannot be read as the wanted type
                // throws JSONException, rethrown as JsonDecodeException. For example
                // "completedProcess":[1,3] becomes int[]{1, 3}.
                JSONArray completedArray = json.getJSONArray("completedProcess");
                int[] completedProcess = new int[completedArray.length()];
                for (int i = 0; i < completedArray.length(); i++) {
                    completedProcess[i] = completedArray.getInt(i);
                }
                JSONArray otherArray = json.getJSONArray("other");
                String[] other = new String[otherArray.length()];
                for (int i = 0; i < otherArray.length(); i++) {
                    other[i] = otherArray.getString(i);
                }
                kpiResponseData = new KpiResponseData(completedProcess, json.getInt("selfieIDDocResult"), json.getInt("selfieMotionResult"), other, 1);
            } else {
                String errorCode = json.getString("error_code");
                json.getString("error_message");
                new NfcCardVerifier(errorCode, 2);
            }
            return new HttpResult(kpiResponseData, response.statusCode);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
    }

    /**
     * Sends {"idDocType": idDocType} to DOC_INIT and requires exactly 201; a body that cannot be
     * built throws CardException rather than JsonDecodeException.
     */
    public final HttpResult initDocument(String idDocType) throws ResponseCodeException, JsonDecodeException, CardException, IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("idDocType", idDocType);
        } catch (JSONException e) {
            throw new CardException(e);
        }
        HttpRequest request = this.httpClient.buildJsonRequest(PhotoUploadEndpoint.DOC_INIT, this.tokenStore.buildHeaders(this.endpoint, "1.0.0"), body.toString());
        ApiResponse3 response = this.tokenStore.sendRequest(request);
        if (response.statusCode != 201) {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
        // A 201 is handed to parseResponse, which decides again by isSuccessful; the result holds
        // no document data.
        return parseResponse(response);
    }

    /**
     * Same body as initDocument plus icRegistrationMode, but without the 201 check: any status
     * goes to parseResponse, so a failed status with a JSON body returns an HttpResult holding the
     * error instead of throwing.
     */
    public final HttpResult initDocumentWithMode(String idDocType, String icRegistrationMode) throws ResponseCodeException, JsonDecodeException, CardException, IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("idDocType", idDocType);
            // With org.json, putting a null value removes the key, so a null mode sends only
            // idDocType.
            body.put("icRegistrationMode", icRegistrationMode);
        } catch (JSONException e) {
            throw new CardException(e);
        }
        return parseResponse(this.tokenStore.sendRequest(this.httpClient.buildJsonRequest(PhotoUploadEndpoint.DOC_INIT, this.tokenStore.buildHeaders(this.endpoint, "1.0.0"), body.toString())));
    }

    /**
     * Uploads one JPEG as five multipart parts in this order: the bytes with field and file name
     * "file", then photoType, fileHash, oneTimeKey and challengeCode as text parts. fileHash is
     * sent as given; nothing here checks it against image.
     */
    public final HttpResult uploadDocumentImage(String photoType, String fileHash, String oneTimeKey, byte[] image, String challengeCode) throws ResponseCodeException, JsonDecodeException, IOException {
        ArrayList parts = new ArrayList();
        ValueField<byte[]> bytePart = new ValueField<>();
        bytePart.value = image;
        bytePart.name = "file";
        bytePart.fileName = "file";
        bytePart.contentType = "image/jpeg";
        parts.add(bytePart);
        ValueField<String> photoTypePart = new ValueField<>();
        photoTypePart.name = "photoType"; photoTypePart.value = photoType;
        parts.add(photoTypePart);
        ValueField<String> fileHashPart = new ValueField<>();
        fileHashPart.name = "fileHash"; fileHashPart.value = fileHash;
        parts.add(fileHashPart);
        ValueField<String> oneTimeKeyPart = new ValueField<>();
        oneTimeKeyPart.name = "oneTimeKey"; oneTimeKeyPart.value = oneTimeKey;
        parts.add(oneTimeKeyPart);
        ValueField<String> challengeCodePart = new ValueField<>();
        challengeCodePart.name = "challengeCode"; challengeCodePart.value = challengeCode;
        parts.add(challengeCodePart);
        HttpRequest request = this.httpClient.buildMultipartRequest(PhotoUploadEndpoint.DOC_IMAGE, this.tokenStore.buildHeaders(this.endpoint, "1.0.0"), parts);
        ApiResponse3 response = this.tokenStore.sendRequest(request);
        // Only 201 is accepted; other codes throw before parseResponse runs.
        if (response.statusCode != 201) {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
        return parseResponse(response);
    }

    /**
     * Each LabeledEntry adds two parts, its payload as a file part (file name from payload.type)
     * and then its pair as a text part; oneTimeKey and challengeCode follow last, so two entries
     * give six parts.
     */
    public final DocumentInfo verifyDriversLicense(LabeledText enrichedData) throws ResponseCodeException, JsonDecodeException, IOException {
        ArrayList parts = new ArrayList();
        ValueField part;
        // items must be an ArrayList of LabeledEntry, or the cast throws ClassCastException.
        Iterator<LabeledEntry> it = ((ArrayList<LabeledEntry>) enrichedData.items).iterator();
        while (it.hasNext()) {
            LabeledEntry item = it.next();
            part = new ValueField();
            part.name = item.payload.name;
            part.fileName = item.payload.type;
            part.value = item.payload.data;
            parts.add(part);
            part = new ValueField();
            part.name = item.pair.first;
            part.value = item.pair.second;
            parts.add(part);
        }
        part = new ValueField();
        part.name = "oneTimeKey";
        part.value = enrichedData.key;
        parts.add(part);
        part = new ValueField();
        part.name = "challengeCode";
        part.value = enrichedData.value;
        parts.add(part);
        // The chip verification calls send API version 2.0.0, where the other calls send 1.0.0.
        HttpRequest request = this.httpClient.buildMultipartRequest(PhotoUploadEndpoint.DOC_DRIVERS_LICENSE_IC,
                this.tokenStore.buildHeaders(this.endpoint, "2.0.0"),
                parts);
        // No status check here: parseDocumentInfo throws only for a failed status with an empty
        // body and otherwise returns the error inside DocumentInfo.
        return parseDocumentInfo(this.tokenStore.sendRequest(request));
    }

    /**
     * Same part layout and handling as verifyDriversLicense; only the endpoint,
     * DOC_MY_NUMBER_CARD_IC, differs.
     */
    public final DocumentInfo verifyMyNumberCard(LabeledText labeledText) throws ResponseCodeException, JsonDecodeException, IOException {
        ArrayList parts = new ArrayList();
        for (LabeledEntry item : (ArrayList<LabeledEntry>) labeledText.items) {
            ValueField payloadPart = new ValueField();
            payloadPart.name = item.payload.name;
            payloadPart.fileName = item.payload.type;
            payloadPart.value = item.payload.data;
            parts.add(payloadPart);
            ValueField pairPart = new ValueField();
            pairPart.name = item.pair.first;
            pairPart.value = item.pair.second;
            parts.add(pairPart);
        }
        ValueField oneTimeKeyPart = new ValueField();
        oneTimeKeyPart.name = "oneTimeKey";
        oneTimeKeyPart.value = labeledText.key;
        parts.add(oneTimeKeyPart);
        ValueField challengeCodePart = new ValueField();
        challengeCodePart.name = "challengeCode";
        challengeCodePart.value = labeledText.value;
        parts.add(challengeCodePart);
        HttpRequest request = this.httpClient.buildMultipartRequest(PhotoUploadEndpoint.DOC_MY_NUMBER_CARD_IC, this.tokenStore.buildHeaders(this.endpoint, "2.0.0"), parts);
        return parseDocumentInfo(this.tokenStore.sendRequest(request));
    }

    /**
     * Same part layout and handling as verifyDriversLicense, sent to DOC_RESIDENCE_CARD_IC.
     */
    public final DocumentInfo verifyResidenceCard(LabeledText enrichedData) throws ResponseCodeException, JsonDecodeException, IOException {
        ArrayList parts = new ArrayList();
        ValueField part;
        Iterator<LabeledEntry> it = ((ArrayList<LabeledEntry>) enrichedData.items).iterator();
        while (it.hasNext()) {
            LabeledEntry item = it.next();
            part = new ValueField();
            part.name = item.payload.name;
            part.fileName = item.payload.type;
            part.value = item.payload.data;
            parts.add(part);
            part = new ValueField();
            part.name = item.pair.first;
            part.value = item.pair.second;
            parts.add(part);
        }
        part = new ValueField();
        part.name = "oneTimeKey";
        part.value = enrichedData.key;
        parts.add(part);
        part = new ValueField();
        part.name = "challengeCode";
        part.value = enrichedData.value;
        parts.add(part);
        HttpRequest request = this.httpClient.buildMultipartRequest(PhotoUploadEndpoint.DOC_RESIDENCE_CARD_IC,
                this.tokenStore.buildHeaders(this.endpoint, "2.0.0"),
                parts);
        return parseDocumentInfo(this.tokenStore.sendRequest(request));
    }
}
