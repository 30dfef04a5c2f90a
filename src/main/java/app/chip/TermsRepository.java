/*
 * Wraps TermsApi for the terms screen and turns every answer or exception into an Outcome. A call
 * returns terms, an error, or neither, and neither means the agreement went through. Failed
 * answers go through errorOf, which prefers a code the response itself names and otherwise
 * classifies the HTTP status through ApiErrors and TermsError.of.
 */
package app.chip;

import android.content.Context;

import java.io.IOException;

/**
 * Terms-of-use data for the terms screen: fetches the terms and sends the agreement with the app's
 * user agent and device description. Every failure is returned as a {@link TermsError}, never
 * thrown, so the screen can show it.
 */
public final class TermsRepository {
    public final TermsApi api;
    public final AppConfigProvider appConfig;
    public final DeviceInfoProvider deviceInfo;
    public final Context context;

    public TermsRepository(TermsApi api, AppConfigProvider appConfig, DeviceInfoProvider deviceInfo, Context context) {
        this.api = api;
        this.appConfig = appConfig;
        this.deviceInfo = deviceInfo;
        this.context = context;
    }

    /** Outcome of one call: the terms (fetch only) or the error. */
    public static final class Outcome {
        public final TermsInfo terms;
        public final TermsError error;

        Outcome(TermsInfo terms, TermsError error) {
            this.terms = terms;
            this.error = error;
        }
    }

    public Outcome fetch(TextPair apiInfo) {
        try {
            TermsResponse response = api.fetchTerms(apiInfo, appConfig.userAgent(), deviceInfo.toJson());
            // A successful fetch always carries parsed terms, so a null here means the server sent
            // an error body.
            if (response.terms != null) {
                return new Outcome(response.terms, null);
            }
            return new Outcome(null, errorOf(response));
        } catch (IOException | JsonDecodeException | JsonParseException e) {
            return new Outcome(null, TermsError.of(TermsErrorCode.NETWORK_ERROR_INIT, e));
        } catch (ResponseCodeException e) {
            return new Outcome(null, TermsError.of(ApiErrors.map(e, context)));
        }
    }

    public Outcome agree(int termsId, int termsRevision) {
        try {
            TermsResponse response = api.agree(termsId, termsRevision);
            // Both fields null tells the caller that the agreement was accepted.
            if (response.status == 204) {
                return new Outcome(null, null);
            }
            return new Outcome(null, errorOf(response));
        } catch (IOException | JsonDecodeException e) {
            return new Outcome(null, TermsError.of(TermsErrorCode.NETWORK_ERROR_INIT, e));
        } catch (ResponseCodeException e) {
            return new Outcome(null, TermsError.of(ApiErrors.map(e, context)));
        }
    }

    /** A failed answer with a known error code, or else the error of its status. */
    private TermsError errorOf(TermsResponse response) {
        TermsErrorCode code = response.error();
        if (code != null) {
            return new TermsError(code, null, null, null);
        }
        // An exception built with no body sends the status through the same mapping as one thrown
        // for an answer without a body.
        return TermsError.of(ApiErrors.map(new ResponseCodeException(null, response.status), context));
    }
}
