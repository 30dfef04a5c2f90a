/*
 * Holds the collaborators or values of one of several small jobs, mostly in public untyped slots
 * that callers cast back to the type their constructor stored. For the terms client, the
 * two-argument constructor puts the logger in first and the request builder in second. fetchTerms
 * then adds the HTTP requester to third and the user agent to fourth, and checkResult reads both
 * back, so it only works after fetchTerms has run on the same object. Message objects expose their
 * byte fields as Base64 text, and failed API answers of both terms calls go through errorResponse.
 */
package app.chip;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import app.analytics2.RequestTask;
import face.FaceVerifier;
import v5.KpiConfig;

/**
 * One class for several small jobs, chosen by constructor: the terms-of-use API client, the
 * encrypted message built from card data, a parsed maintenance notice, and holders that group
 * the collaborators of a capture or chip-read step. Fields that a job does not use stay null.
 */
public final class ChipCommandProcessor {
    /**
     * Generic slots whose meaning depends on the constructor used: the terms client, the request
     * step or the chip-read worker holders.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    // Encrypted message: data is the IV followed by the ciphertext.
    public Object data;
    public byte[] signature;
    public byte[] encryptedKey;
    /**
     * encodedHash returns this array Base64-encoded; no hash is computed in this class.
     */
    public byte[] random;

    // Maintenance notice.
    public Object text;
    public Object startDate;
    public Object endDate;

    // Capture step.
    public Object faceVerifier;
    public Object viewLocation;
    public Object detectionState;
    public Object multiTask;

    // Extraneous chip read.
    public Object dispatcher;
    public Object mediaFetcher;
    public Object logger;
    public Object chipData;
    public ChipEvent event;

    /**
     * Terms-of-use client; the HTTP requester is made from the API info by fetchTerms and kept for
     * the agreement.
     */
    public ChipCommandProcessor(BiometricManager logger, RequestBuilder requestBuilder) {
        this.first = logger;
        this.second = requestBuilder;
    }

    /**
     * first to fourth hold the request, task, result and config in that order; fetchTerms and
     * checkResult must not be called on such an object, since they cast first and second to other
     * types.
     */
    public ChipCommandProcessor(RequestTask request, ActionTask task, ScanResult result, KpiConfig config) {
        this.first = request;
        this.second = task;
        this.third = result;
        this.fourth = config;
    }

    /**
     * Both dispatcher arguments have the same type, worker going to first and background to
     * fourth, so swapping them at a call site still compiles and is not caught here.
     */
    public ChipCommandProcessor(TaskDispatcher worker, FaceQualityChecker checker, ChipReadPresenter presenter, TaskDispatcher background) {
        this.first = worker;
        this.second = checker;
        this.third = presenter;
        this.fourth = background;
    }

    /**
     * Only dispatcher, mediaFetcher and logger are set; chipData and event stay null until a
     * caller assigns them.
     */
    public ChipCommandProcessor(FlowScheduler dispatcher, PkiMediaFetcher mediaFetcher, BiometricManager logger) {
        this.dispatcher = dispatcher;
        this.mediaFetcher = mediaFetcher;
        this.logger = logger;
    }

    public ChipCommandProcessor(byte[] data, byte[] signature, byte[] encryptedKey, byte[] random) {
        this.data = data;
        this.signature = signature;
        this.encryptedKey = encryptedKey;
        this.random = random;
    }

    public ChipCommandProcessor(FaceVerifier faceVerifier, ViewLocationInfo viewLocation, ViewState detectionState, app.flow.task.MultiTask multiTask) {
        this.faceVerifier = faceVerifier;
        this.viewLocation = viewLocation;
        this.detectionState = detectionState;
        this.multiTask = multiTask;
    }

    /**
     * A maintenance notice: title, text and the period it covers.
     */
    public ChipCommandProcessor(String title, String text, java.util.Date startDate, java.util.Date endDate) {
        // The title shares the data field with the encrypted message's IV and ciphertext; a notice
        // leaves signature, encryptedKey and random null.
        this.data = title;
        this.text = text;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final String encodedKey() {
        // NO_WRAP gives Base64 text with no line breaks, including no trailing newline.
        return Base64.encodeToString(this.encryptedKey, Base64.NO_WRAP);
    }

    public final String encodedSignature() {
        return Base64.encodeToString(this.signature, Base64.NO_WRAP);
    }

    public final String encodedHash() {
        return Base64.encodeToString(this.random, Base64.NO_WRAP);
    }

    /**
     * Asks the server which terms the applicant must agree to. The API info gives the request
     * token (first) and the base URL (second).
     */
    public final RawResponse fetchTerms(TextPair apiInfo, String userAgent, String deviceInfo) throws IOException, JsonDecodeException, ResponseCodeException {
        // RequestTask takes the base URL (apiInfo.second) before the token (apiInfo.first); the
        // cast needs the logger slot to hold a BiometricManager, that is, the two-argument
        // constructor.
        RequestTask http = new RequestTask(apiInfo.second, apiInfo.first, (BiometricManager) this.first);
        // Stored so checkResult reuses the same requester and user agent; calling fetchTerms again
        // replaces both.
        this.third = http;
        this.fourth = userAgent;
        JSONObject body = new JSONObject();
        try {
            // The checked JSONException is rethrown as JsonDecodeException, the same type the
            // parsing below uses, so callers handle one error type for body problems.
            body.put("deviceInfo", deviceInfo);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
        HttpRequest request = ((RequestBuilder) this.second).buildJsonRequest(AgreementStep.START, http.buildHeaders(userAgent, "1.0.0"), body.toString());
        ApiResponse3 response = http.sendRequest(request);
        // Any unsuccessful status returns an error result, or throws, through errorResponse
        // instead of parsing terms.
        if (!response.isSuccessful()) {
            return errorResponse(response);
        }
        try {
            JSONObject json = new JSONObject(response.body);
            Map<TermsLanguage, String> urls = new EnumMap<>(TermsLanguage.class);
            Map<TermsLanguage, String> texts = new EnumMap<>(TermsLanguage.class);
            JSONObject terms = json.getJSONObject("terms");
            // Each key of the terms object is a language code; codes with no matching
            // TermsLanguage constant are skipped, and a matching entry without url or name throws
            // JSONException, which becomes JsonDecodeException.
            Iterator<String> languages = terms.keys();
            while (languages.hasNext()) {
                String code = languages.next();
                // The constants are scanned once per key; EnumMap then orders both maps by
                // constant declaration order, not by the JSON key order.
                for (TermsLanguage language : TermsLanguage.values()) {
                    if (language.code.equals(code)) {
                        JSONObject entry = terms.getJSONObject(code);
                        urls.put(language, entry.getString("url"));
                        texts.put(language, entry.getString("name"));
                    }
                }
            }
            // termsId and termsRevision must be JSON integers; they are the two values checkResult
            // takes.
            TermsInfo info = new TermsInfo(json.getInt("termsId"), json.getInt("termsRevision"), urls, texts);
            return new RawResponse(info, response.statusCode, response.body);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
    }

    /**
     * Sends the agreement to the terms with the given id and revision; the server answers 204.
     */
    public final RawResponse checkResult(int termsId, int termsRevision) throws IOException, JsonDecodeException, ResponseCodeException {
        // Reuses the requester stored by fetchTerms; before that call this slot is null.
        RequestTask http = (RequestTask) this.third;
        JSONObject body = new JSONObject();
        try {
            body.put("termsId", termsId);
            body.put("termsRevision", termsRevision);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
        HttpRequest request = ((RequestBuilder) this.second).buildJsonRequest(AgreementStep.AGREE, http.buildHeaders((String) this.fourth, "1.0.0"), body.toString());
        ApiResponse3 response = http.sendRequest(request);
        // Only 204 counts as success; any other status, even 200, goes to errorResponse, which
        // throws when the body is empty.
        if (response.statusCode == 204) {
            return new RawResponse(null, response.statusCode, response.body);
        }
        return errorResponse(response);
    }

    /**
     * A failed answer with a JSON body carries the server's error code; one without a body is
     * raised as a response-code error.
     */
    private static RawResponse errorResponse(ApiResponse3 response) throws JsonDecodeException, ResponseCodeException {
        // An empty or missing body has nothing to parse, so only the status code is reported,
        // through the exception.
        if (response.body == null || response.body.isEmpty()) {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
        try {
            JSONObject json = new JSONObject(response.body);
            String errorCode = VerificationApiClient.getStringOrNull(json, "error_code");
            // A body that is not valid JSON throws JsonDecodeException at the parse above instead
            // of returning a result.
            return new RawResponse(new NfcCardVerifier(errorCode, 2), response.statusCode, response.body);
        } catch (JSONException e) {
            throw new JsonDecodeException(e);
        }
    }
}
