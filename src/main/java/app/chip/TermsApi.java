/*
 * Sends the two terms-of-use requests and turns their answers into TermsResponse objects.
 * fetchTerms builds an ApiClient from the API info and keeps it together with the user agent, and
 * agree reuses both, so fetchTerms must have run before agree. Successful fetch bodies go through
 * parseTerms. Failed bodies go through errorResponse, which either returns the server's error code
 * or throws when there is no body. JSON errors while building or reading bodies always surface as
 * JsonDecodeException.
 */
package app.chip;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Terms-of-use endpoints. POST "/applicant_agreements" with {"deviceInfo"} answers
 * {"termsId", "termsRevision", "terms": {"<language>": {"url", "name"}}}; PUT
 * "/applicant_agreements/agree" with {"termsId", "termsRevision"} answers 204. Failed answers
 * carry {"error_code", "error_message"}. The client made by {@link #fetchTerms} is kept for
 * {@link #agree}.
 */
public final class TermsApi {
    public static final String API_VERSION = "1.0.0";

    private final RequestBuilder requests = new RequestBuilder();
    /**
     * Set by fetchTerms and read by agree; null until the first fetch.
     */
    private ApiClient client;
    private String userAgent;

    /**
     * @param apiInfo request token (first) and base URL (second)
     * @throws ResponseCodeException for a failed answer without a JSON error body
     */
    public TermsResponse fetchTerms(TextPair apiInfo, String userAgent, String deviceInfo)
            throws IOException, JsonDecodeException, ResponseCodeException {
        // A new client replaces any earlier one on every fetch, so agree always talks to the
        // server of the latest fetch.
        this.client = ApiClient.of(apiInfo);
        this.userAgent = userAgent;
        JSONObject body = new JSONObject();
        try {
            body.put("deviceInfo", deviceInfo);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
        HttpRequest request = requests.buildJsonRequest(AgreementStep.START,
                client.buildHeaders(userAgent, API_VERSION), body.toString());
        ApiResponse3 response = client.sendRequest(request);
        if (!response.isSuccessful()) {
            // A failed answer never reaches parseTerms; errorResponse decides between returning an
            // error code and throwing.
            return errorResponse(response);
        }
        return new TermsResponse(parseTerms(response.body), null, response.statusCode);
    }

    /**
     * Agrees to the terms fetched before.
     *
     * @throws IllegalStateException when {@link #fetchTerms} was not called first
     */
    public TermsResponse agree(int termsId, int termsRevision)
            throws IOException, JsonDecodeException, ResponseCodeException {
        if (client == null) {
            throw new IllegalStateException("fetchTerms must run first");
        }
        JSONObject body = new JSONObject();
        try {
            body.put("termsId", termsId);
            body.put("termsRevision", termsRevision);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
        HttpRequest request = requests.buildJsonRequest(AgreementStep.AGREE,
                client.buildHeaders(userAgent, API_VERSION), body.toString());
        ApiResponse3 response = client.sendRequest(request);
        // Only 204 counts as agreed; any other status, even another 2xx, is treated as a failed
        // answer.
        if (response.statusCode == 204) {
            return new TermsResponse(null, null, response.statusCode);
        }
        return errorResponse(response);
    }

    /**
     * Builds TermsInfo from a fetch answer by comparing each key under "terms" with every
     * TermsLanguage code. Keys with no match are skipped, so the maps hold only known languages. A
     * missing "terms", "termsId" or "termsRevision", or a matched entry without "url" or "name",
     * throws JsonDecodeException.
     */
    static TermsInfo parseTerms(String body) throws JsonDecodeException {
        try {
            JSONObject json = new JSONObject(body);
            Map<TermsLanguage, String> urls = new EnumMap<>(TermsLanguage.class);
            Map<TermsLanguage, String> names = new EnumMap<>(TermsLanguage.class);
            JSONObject terms = json.getJSONObject("terms");
            Iterator<String> languages = terms.keys();
            while (languages.hasNext()) {
                String code = languages.next();
                for (TermsLanguage language : TermsLanguage.values()) {
                    if (language.code.equals(code)) {
                        JSONObject entry = terms.getJSONObject(code);
                        urls.put(language, entry.getString("url"));
                        names.put(language, entry.getString("name"));
                    }
                }
            }
            return new TermsInfo(json.getInt("termsId"), json.getInt("termsRevision"), urls, names);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
    }

    /** A failed answer with a JSON body gives its error code; one without a body is thrown. */
    static TermsResponse errorResponse(ApiResponse3 response) throws JsonDecodeException, ResponseCodeException {
        if (response.body == null || response.body.isEmpty()) {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
        try {
            JSONObject json = new JSONObject(response.body);
            // isNull covers both an absent key and a JSON null, so either gives a null code; for
            // example {"error_code": null} yields a TermsResponse with no error code but with the
            // HTTP status.
            String errorCode = json.isNull("error_code") ? null : json.optString("error_code", null);
            return new TermsResponse(null, errorCode, response.statusCode);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
    }
}
