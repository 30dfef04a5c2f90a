package app.chip;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the document verification endpoints. Every request carries headers built from the
 * endpoint and an API version string.
 */
public final class VerificationApiClient implements Marker6 {
    public final RequestBuilder httpClient;
    /** Client for the current API info; set when a capture session starts. */
    public ApiClient tokenStore;
    /** Sent as the User-Agent: the device description JSON. */
    public String endpoint;
    private ServerKey serverKey;
    private String serverKeyToken;

    public VerificationApiClient(RequestBuilder httpClient) {
        this.httpClient = httpClient;
    }

    /** Points the client at the API info (request token, base URL) and device description. */
    public final void start(TextPair apiInfo, String deviceJson) {
        this.tokenStore = ApiClient.of(apiInfo);
        this.endpoint = deviceJson;
    }

    /** The server key of the current request token, made once per token. */
    public final ServerKey serverKey() throws CryptoException2 {
        String token = tokenStore.requestToken;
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
        if (response.statusCode != 201) {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
        try {
            return new JSONObject(response.body).getString("challenge");
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
    }

    /**
     * Returns null both for an absent key and for a JSON null, never the string "null".
     */
    public static String getStringOrNull(JSONObject jsonObject, String str) throws JSONException {
        if (jsonObject.has(str) && !jsonObject.isNull(str)) {
            return jsonObject.getString(str);
        }
        return null;
    }

    /**
     * A non-2xx response with a JSON body becomes an error-carrying result; a non-2xx response
     * without a body throws.
     */
    public static DocumentInfo parseDocumentInfo(ApiResponse3 apiResponse3) throws ResponseCodeException, JsonDecodeException {
        JSONObject jSONObjectOf;
        if (TextUtils.isEmpty(apiResponse3.body)) {
            jSONObjectOf = null;
        } else {
            try {
                jSONObjectOf = new JSONObject(apiResponse3.body);
            } catch (JSONException e) {
                throw new JsonDecodeException(e);
            }
        }
        NfcCardVerifier error = null;
        DocumentInfo.Data data = null;
        try {
            if (!apiResponse3.isSuccessful()) {
                // An error response with an empty body cannot be parsed, so the status code is
                // raised instead.
                if (jSONObjectOf == null) {
                    throw new ResponseCodeException(apiResponse3.body, apiResponse3.statusCode);
                }
                String errorCode = getStringOrNull(jSONObjectOf, "error_code");
                getStringOrNull(jSONObjectOf, "error_message");
                error = new NfcCardVerifier(errorCode, 2);
            } else if (jSONObjectOf != null) {
                data = new DocumentInfo.Data(getStringOrNull(jSONObjectOf, "name"), getStringOrNull(jSONObjectOf, "nameKana"), getStringOrNull(jSONObjectOf, "previousName"), getStringOrNull(jSONObjectOf, "birthDate"), getStringOrNull(jSONObjectOf, "address"), getStringOrNull(jSONObjectOf, "expireDate"), getStringOrNull(jSONObjectOf, "sex"), getStringOrNull(jSONObjectOf, "zipCode"), getStringOrNull(jSONObjectOf, "nameChanged"), getStringOrNull(jSONObjectOf, "addressChanged"));
            }
            return new DocumentInfo(data, error, apiResponse3.statusCode, apiResponse3.body);
        } catch (JSONException e2) {
            throw new JsonDecodeException(e2);
        }
    }

    /**
     * Same rules as parseDocumentInfo, but no data fields are read on success.
     */
    public static HttpResult parseResponse(ApiResponse3 apiResponse3) throws ResponseCodeException, JsonDecodeException {
        JSONObject jSONObjectInit = null;
        if (!TextUtils.isEmpty(apiResponse3.body)) {
            try {
                jSONObjectInit = new JSONObject(apiResponse3.body);
            } catch (JSONException e) {
                throw new JsonDecodeException(e);
            }
        }
        NfcCardVerifier result = null;
        if (!apiResponse3.isSuccessful()) {
            try {
                if (jSONObjectInit == null) {
                    throw new ResponseCodeException(apiResponse3.body, apiResponse3.statusCode);
                }
                String errorCode = getStringOrNull(jSONObjectInit, "error_code");
                getStringOrNull(jSONObjectInit, "error_message");
                result = new NfcCardVerifier(errorCode, 2);
            } catch (JSONException e2) {
                throw new JsonDecodeException(e2);
            }
        }
        return new HttpResult(result, apiResponse3.statusCode, apiResponse3.body, null);
    }

    public final HttpResult fetchCompletedProcess() throws ResponseCodeException, JsonDecodeException, IOException {
        HttpRequest httpRequestBuildJsonRequest = this.httpClient.buildJsonRequest(PhotoUploadEndpoint.DOC_VERIFICATION, this.tokenStore.buildHeaders(this.endpoint, "1.0.0"), null);
        ApiResponse3 apiResponse3SendRequest = this.tokenStore.sendRequest(httpRequestBuildJsonRequest);
        // Only 200 is accepted, so the isSuccessful() else-branch below is reached only if 200 is
        // not treated as success.
        if (apiResponse3SendRequest.statusCode != 200) {
            throw new ResponseCodeException(apiResponse3SendRequest.body, apiResponse3SendRequest.statusCode);
        }
        JSONObject jSONObjectOf = null;
        try {
            jSONObjectOf = new JSONObject(apiResponse3SendRequest.body);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
        KpiResponseData kpiResponseData = null;
        try {
            if (apiResponse3SendRequest.isSuccessful()) {
                // getJSONArray and getInt throw if a field is missing, and the error becomes a
                // JsonDecodeException.
                JSONArray jSONArrayOptJSONArray = jSONObjectOf.getJSONArray("completedProcess");
                int[] completedProcess = new int[jSONArrayOptJSONArray.length()];
                for (int i = 0; i < jSONArrayOptJSONArray.length(); i++) {
                    completedProcess[i] = jSONArrayOptJSONArray.getInt(i);
                }
                JSONArray jSONArrayOptJSONArray2 = jSONObjectOf.getJSONArray("other");
                String[] strArr = new String[jSONArrayOptJSONArray2.length()];
                for (int i2 = 0; i2 < jSONArrayOptJSONArray2.length(); i2++) {
                    strArr[i2] = jSONArrayOptJSONArray2.getString(i2);
                }
                kpiResponseData = new KpiResponseData(completedProcess, jSONObjectOf.getInt("selfieIDDocResult"), jSONObjectOf.getInt("selfieMotionResult"), strArr, 1);
            } else {
                String errorCode = jSONObjectOf.getString("error_code");
                jSONObjectOf.getString("error_message");
                // The error object is built and then dropped; the result then carries null data.
                new NfcCardVerifier(errorCode, 2);
            }
            return new HttpResult(kpiResponseData, apiResponse3SendRequest.statusCode);
        } catch (JSONException e2) {
            throw new JsonDecodeException(e2);
        }
    }

    public final HttpResult initDocument(String str) throws ResponseCodeException, JsonDecodeException, CardException, IOException {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("idDocType", str);
        } catch (JSONException e) {
            throw new CardException(e);
        }
        HttpRequest httpRequestBuildJsonRequest = this.httpClient.buildJsonRequest(PhotoUploadEndpoint.DOC_INIT, this.tokenStore.buildHeaders(this.endpoint, "1.0.0"), jSONObject.toString());
        ApiResponse3 apiResponse3SendRequest = this.tokenStore.sendRequest(httpRequestBuildJsonRequest);
        // DOC_INIT must answer 201; any other status, including 200, throws.
        if (apiResponse3SendRequest.statusCode != 201) {
            throw new ResponseCodeException(apiResponse3SendRequest.body, apiResponse3SendRequest.statusCode);
        }
        return parseResponse(apiResponse3SendRequest);
    }

    /**
     * Unlike initDocument, this method does not check the status code; parseResponse handles
     * failures.
     */
    public final HttpResult initDocumentWithMode(String str, String str2) throws ResponseCodeException, JsonDecodeException, CardException, IOException {
        JSONObject jSONObjectInit = new JSONObject();
        try {
            jSONObjectInit.put("idDocType", str);
            jSONObjectInit.put("icRegistrationMode", str2);
        } catch (JSONException e) {
            throw new CardException(e);
        }
        return parseResponse(this.tokenStore.sendRequest(this.httpClient.buildJsonRequest(PhotoUploadEndpoint.DOC_INIT, this.tokenStore.buildHeaders(this.endpoint, "1.0.0"), jSONObjectInit.toString())));
    }

    /**
     * Sends the image as a JPEG file part followed by four text parts; success requires a 201
     * status.
     */
    public final HttpResult uploadDocumentImage(String str, String str2, String str3, byte[] bArr, String str4) throws ResponseCodeException, JsonDecodeException, IOException {
        ArrayList arrayList = new ArrayList();
        ValueField<byte[]> bytePart = new ValueField<>();
        bytePart.value = bArr;
        bytePart.name = "file";
        bytePart.fileName = "file";
        bytePart.contentType = "image/jpeg";
        arrayList.add(bytePart);
        ValueField<String> photoTypePart = new ValueField<>();
        photoTypePart.name = "photoType"; photoTypePart.value = str;
        arrayList.add(photoTypePart);
        ValueField<String> fileHashPart = new ValueField<>();
        fileHashPart.name = "fileHash"; fileHashPart.value = str2;
        arrayList.add(fileHashPart);
        ValueField<String> oneTimeKeyPart = new ValueField<>();
        oneTimeKeyPart.name = "oneTimeKey"; oneTimeKeyPart.value = str3;
        arrayList.add(oneTimeKeyPart);
        ValueField<String> challengeCodePart = new ValueField<>();
        challengeCodePart.name = "challengeCode"; challengeCodePart.value = str4;
        arrayList.add(challengeCodePart);
        HttpRequest httpRequestBuildMultipartRequest = this.httpClient.buildMultipartRequest(PhotoUploadEndpoint.DOC_IMAGE, this.tokenStore.buildHeaders(this.endpoint, "1.0.0"), arrayList);
        ApiResponse3 apiResponse3SendRequest = this.tokenStore.sendRequest(httpRequestBuildMultipartRequest);
        if (apiResponse3SendRequest.statusCode != 201) {
            throw new ResponseCodeException(apiResponse3SendRequest.body, apiResponse3SendRequest.statusCode);
        }
        return parseResponse(apiResponse3SendRequest);
    }

    /**
     * Each entry adds two parts, the binary payload and its paired key/value. The one-time key and
     * the challenge code are always appended last. This uses API version 2.0.0.
     */
    public final DocumentInfo verifyDriversLicense(LabeledText enrichedData) throws ResponseCodeException, JsonDecodeException, IOException {
        ArrayList parts = new ArrayList();
        ValueField m;
        Iterator<LabeledEntry> it = ((ArrayList<LabeledEntry>) enrichedData.items).iterator();
        while (it.hasNext()) {
            LabeledEntry item = it.next();
            m = new ValueField();
            m.name = item.payload.name;
            m.fileName = item.payload.type;
            m.value = item.payload.data;
            parts.add(m);
            m = new ValueField();
            m.name = item.pair.first;
            m.value = item.pair.second;
            parts.add(m);
        }
        m = new ValueField();
        m.name = "oneTimeKey";
        m.value = enrichedData.key;
        parts.add(m);
        m = new ValueField();
        m.name = "challengeCode";
        m.value = enrichedData.value;
        parts.add(m);
        HttpRequest request = this.httpClient.buildMultipartRequest(PhotoUploadEndpoint.DOC_DRIVERS_LICENSE_IC,
                this.tokenStore.buildHeaders(this.endpoint, "2.0.0"),
                parts);
        // No status check is made here; parseDocumentInfo decides between success and failure.
        return parseDocumentInfo(this.tokenStore.sendRequest(request));
    }

    /**
     * Same part layout as verifyDriversLicense, sent to the My Number card endpoint.
     */
    public final DocumentInfo verifyMyNumberCard(LabeledText labeledText) throws ResponseCodeException, JsonDecodeException, IOException {
        ArrayList arrayList = new ArrayList();
        for (LabeledEntry labeledEntry : (ArrayList<LabeledEntry>) labeledText.items) {
            ValueField valueField = new ValueField();
            valueField.name = labeledEntry.payload.name;
            valueField.fileName = labeledEntry.payload.type;
            valueField.value = labeledEntry.payload.data;
            arrayList.add(valueField);
            ValueField valueField2 = new ValueField();
            valueField2.name = labeledEntry.pair.first;
            valueField2.value = labeledEntry.pair.second;
            arrayList.add(valueField2);
        }
        ValueField valueField3 = new ValueField();
        valueField3.name = "oneTimeKey";
        valueField3.value = labeledText.key;
        arrayList.add(valueField3);
        ValueField valueField4 = new ValueField();
        valueField4.name = "challengeCode";
        valueField4.value = labeledText.value;
        arrayList.add(valueField4);
        HttpRequest httpRequestBuildMultipartRequest = this.httpClient.buildMultipartRequest(PhotoUploadEndpoint.DOC_MY_NUMBER_CARD_IC, this.tokenStore.buildHeaders(this.endpoint, "2.0.0"), arrayList);
        return parseDocumentInfo(this.tokenStore.sendRequest(httpRequestBuildMultipartRequest));
    }

    /**
     * Same part layout again, sent to the residence card endpoint.
     */
    public final DocumentInfo verifyResidenceCard(LabeledText enrichedData) throws ResponseCodeException, JsonDecodeException, IOException {
        ArrayList parts = new ArrayList();
        ValueField m;
        Iterator<LabeledEntry> it = ((ArrayList<LabeledEntry>) enrichedData.items).iterator();
        while (it.hasNext()) {
            LabeledEntry item = it.next();
            m = new ValueField();
            m.name = item.payload.name;
            m.fileName = item.payload.type;
            m.value = item.payload.data;
            parts.add(m);
            m = new ValueField();
            m.name = item.pair.first;
            m.value = item.pair.second;
            parts.add(m);
        }
        m = new ValueField();
        m.name = "oneTimeKey";
        m.value = enrichedData.key;
        parts.add(m);
        m = new ValueField();
        m.name = "challengeCode";
        m.value = enrichedData.value;
        parts.add(m);
        HttpRequest request = this.httpClient.buildMultipartRequest(PhotoUploadEndpoint.DOC_RESIDENCE_CARD_IC,
                this.tokenStore.buildHeaders(this.endpoint, "2.0.0"),
                parts);
        return parseDocumentInfo(this.tokenStore.sendRequest(request));
    }
}
