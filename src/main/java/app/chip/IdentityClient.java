/*
 * Calls the identity service's verification, card-signature, challenge-code and document-init
 * endpoints and turns their JSON answers into result objects. initSession must run first, because
 * it creates the ApiClient and the session id that every request uses for headers (version
 * "1.0.0") and for sending. Each method builds a request through RequestBuilder, sends it through
 * ApiClient, checks the HTTP status and then reads fields with org.json. Malformed JSON becomes
 * JsonDecodeException, and unexpected statuses become ResponseCodeException carrying the body and
 * code. getCipher lazily creates the server-key cipher from the session host.
 */
package app.chip;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;


public final class IdentityClient implements SessionMarker {

    public String sessionId;

    public ApiClient session;
    public ServerKey cipherHolder;

    public RequestBuilder httpClient;
    public BiometricManager keyStore;
    public CipherFactory cipherFactory;

    public IdentityClient(BiometricManager mkeyStore, RequestBuilder mhttpClient,
            CipherFactory mcipherFactory) {
        keyStore = mkeyStore;
        httpClient = mhttpClient;
        cipherFactory = mcipherFactory;
    }

    public static String optString(JSONObject object, String key) throws JSONException {
        // Returns null when the key is missing or holds JSON null
        String value = null;
        if (object.has(key) && !object.isNull(key)) {
            // getString coerces non-string values, so a JSON number 123 comes back as "123".
            value = object.getString(key);
        }
        return value;
    }

    public HttpResult getVerificationStatus() throws ResponseCodeException, JsonDecodeException, IOException {

        ApiEndpoint verificationStatusApi = ApiEndpoint.JPKI_VERIFICATION;
        // buildJsonRequest receives a null body here, unlike the other JSON calls.
        final List<KeyValue> headers = session.buildHeaders(sessionId, "1.0.0");
        final HttpRequest request = httpClient.buildJsonRequest(verificationStatusApi, headers, null);
        ApiResponse3 result = session.sendRequest(request);

        // Any status other than 200 is rejected before the body is parsed.
        if (result.statusCode != HttpURLConnection.HTTP_OK) {
            throw new ResponseCodeException(result.body, result.statusCode);
        }

        // Parse result body
        JSONObject resultJson;
        try {
            resultJson = new JSONObject(result.body);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }

        ResultInfo verificationDetail = null;
        try {
            if (result.isSuccessful()) {
                // All seven fields are required; a missing one throws JSONException, which
                // surfaces as JsonDecodeException.
                final int verificationStatus = resultJson.getInt("verificationStatus");

                final String uid = resultJson.getString("uid");

                final String asof = resultJson.getString("asof");

                final String notBefore = resultJson.getString("notBefore");
                final String notAfter = resultJson.getString("notAfter");
                final String issuerDn = resultJson.getString("issuerDn");
                final String signatureId = resultJson.getString("signatureId");
                verificationDetail = new ResultInfo(verificationStatus, uid, asof, notBefore, notAfter, issuerDn, signatureId);
            } else {

                    final String errorCode = resultJson.getString("error_code");
                    final String errorMessage = resultJson.getString("error_message");


            }
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }



        // verificationDetail stays null unless isSuccessful() is true.
        return new HttpResult(verificationDetail, result.statusCode);
    }

     public PersonalInfoResult getCardBasicInfo(LabeledText certificate)
            throws ResponseCodeException, JsonDecodeException, IOException {

        ArrayList<ValueField> binaryPayloads = new ArrayList<>();
        // Each item adds two parts in order: its binary payload (name, type as file name, data),
        // then its string pair. Example: two items give bin1, text1, bin2, text2, followed by
        // oneTimeKey and challengeCode.
        for (LabeledEntry binaryPayload: (List<LabeledEntry>) certificate.items) {
            ValueField field = new ValueField<byte[]>();
            field.name = binaryPayload.payload.name;
            field.fileName = binaryPayload.payload.type;
            field.value = binaryPayload.payload.data;
            binaryPayloads.add(field);
            field =  new ValueField<String>();
            field.name = binaryPayload.pair.first;
            field.value = binaryPayload.pair.second;
            binaryPayloads.add(field);
        }

        // The one-time key and the challenge code come from certificate.key and certificate.value.
        ValueField field = new ValueField<String>();
        field.name = "oneTimeKey";
        field.value = certificate.key;
        binaryPayloads.add(field);
        field = new ValueField<String>();
        field.name = "challengeCode";
        field.value = certificate.value;
        binaryPayloads.add(field);

        ApiEndpoint basicInfoApi = ApiEndpoint.JPKI_MY_NUMBER_CARD_SIGNATURE;
        List<KeyValue> headers = session.buildHeaders(sessionId, "1.0.0");
        HttpRequest request = httpClient.buildMultipartRequest(basicInfoApi, headers, binaryPayloads);

        ApiResponse3 result = session.sendRequest(request);

        JSONObject resultJson = null;

        // An empty body is not parsed and leaves resultJson null; the status is examined only
        // through isSuccessful below.
        if (!TextUtils.isEmpty(result.body)) {
            try {
                resultJson = new JSONObject(result.body);
            } catch (JSONException e) {
                throw new JsonDecodeException(e);
            }
        }

        PersonalInfoResult.PersonalInfo myNumberBasicInfo = null;

        StringPair error = null;
        try {
            if (result.isSuccessful()) {
                // A successful answer with an empty body yields a null PersonalInfo; each field is
                // optional and is null when absent.
                if(resultJson != null) {
                    String name, previousName, birthDate, address, sex, zipCode;
                    name = optString(resultJson, "name");
                    previousName = optString(resultJson, "previousName");
                    birthDate = optString(resultJson, "birthDate");
                    address = optString(resultJson, "address");
                    sex = optString(resultJson, "sex");
                    zipCode = optString(resultJson, "zipCode");

                    myNumberBasicInfo = new PersonalInfoResult.PersonalInfo(name, previousName, birthDate, address, sex, zipCode);
                }
            } else {
                // A failed answer with a JSON body becomes an error pair (code, message, 0), and
                // either value may be null. With no body, it throws ResponseCodeException.
                if(resultJson != null) {
                    String errorCode = optString(resultJson, "error_code");

                    String errorMessage = optString(resultJson, "error_message");
                    error = new StringPair(errorCode, errorMessage, 0);
                }else {
                    throw new ResponseCodeException(result.body, result.statusCode);
                }

            }
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }

        // The raw body and status code are returned along with the parsed data.
        return new PersonalInfoResult(myNumberBasicInfo, error, result.statusCode, result.body);
    }


     public ApiResponse3 requestChallengeCode(String oneTimeKey)
            throws ResponseCodeException, CardException, IOException {
        JSONObject params = new JSONObject();
        try {
            // A JSONException while building the parameters is wrapped in CardException.
            params.put("oneTimeKey", oneTimeKey);
        } catch (JSONException e) {
            throw new CardException(e);
        }

        // Prepare request
        ApiEndpoint challengeCodeApi = ApiEndpoint.CHALLENGE_CODE;
        List<KeyValue> headers = session.buildHeaders(sessionId, "1.0.0");
        HttpRequest request = httpClient.buildJsonRequest(challengeCodeApi, headers, params.toString());

        // Request API
        ApiResponse3 result = session.sendRequest(request);

        // Creating a challenge code succeeds only with 201 Created; the response is returned
        // unparsed.
        if (result.statusCode != HttpURLConnection.HTTP_CREATED) {
            throw new ResponseCodeException(result.body, result.statusCode);
        }

        return result;
    }

     public void initSession(String url, String sdkToken, String sessionId) {
        // Each call replaces the ApiClient and session id used by later requests.
        session = new ApiClient(url, sdkToken);
        this.sessionId = sessionId;

    }

     public CodeResult initDocument(String docType) throws ResponseCodeException, JsonDecodeException, CardException, IOException {
        JSONObject params = new JSONObject();
        try {
            params.put("idDocType", docType);
        } catch (JSONException e) {
            throw new CardException(e);
        }

        // Prepare request
        ApiEndpoint documentInitAPI = ApiEndpoint.DOC_INIT;
        List<KeyValue> headers = session.buildHeaders(sessionId, "1.0.0");
        HttpRequest request = httpClient.buildJsonRequest(documentInitAPI, headers, params.toString());

        // Request API
        ApiResponse3 result = session.sendRequest(request);

        // As with the challenge code, only 201 is accepted.
        if (result.statusCode != HttpURLConnection.HTTP_CREATED) {
            throw new ResponseCodeException(result.body, result.statusCode);
        }

        // Parse result body
        JSONObject resultJson = null;
        if (!TextUtils.isEmpty(result.body)) {
            try {
                resultJson = new JSONObject(result.body);
            } catch (JSONException e) {
                throw new JsonDecodeException(e);
            }
        }

        StringPair error = null;
        // On a non-successful answer, both error_code and error_message must be present, or
        // JsonDecodeException is thrown.
        if (!result.isSuccessful()) {
            try {
                final String errorCode = resultJson.getString("error_code");
                final String errorMessage = resultJson.getString("error_message");
                error = new StringPair(errorCode, errorMessage, 0);
            } catch (JSONException e) {
                throw new JsonDecodeException(e);
            }
        }



        // error stays null for a successful answer.
        return new CodeResult(error,result.statusCode, 0);
    }

     public ServerKey getCipher() throws ClientCreationException {
        // Fails with ClientCreationException until initSession has set a client whose host is
        // non-null.
        if (session == null || session.host() == null) {
            throw new ClientCreationException();
        }

        if (cipherHolder == null) {
            // The cipher is built once, from the host at the time of the first call, and that same
            // cipher is returned by every later call.
            cipherHolder = cipherFactory.createCipher(session.host());
        }

        return cipherHolder;
    }
}
