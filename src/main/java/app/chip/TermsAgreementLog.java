package app.chip;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the "terms_agree" KPI reports: which terms page was shown, its versions, and how long it
 * was on screen before the user agreed (elapsed realtime, whole seconds).
 */
public final class TermsAgreementLog {
    public long shownAtMillis;
    public long agreedAtMillis;
    public String url;
    public long termsVersion;
    public long policyVersion;

    public void shown(String url, TermsInfo terms) {
        this.url = url;
        if (terms != null) {
            this.termsVersion = terms.termsId;
            this.policyVersion = terms.termsRevision;
        }
    }

    public void pageLoaded() {
        shownAtMillis = SystemClock.elapsedRealtime();
    }

    public void agreed() {
        agreedAtMillis = SystemClock.elapsedRealtime();
    }

    public String toJson() throws FlowException {
        try {
            JSONObject json = new JSONObject();
            json.put("eventId", "terms_agree");
            json.put("currentTimeMillis", SystemClock.elapsedRealtime());
            json.put("elapsedTimeSeconds", (agreedAtMillis - shownAtMillis) / 1000);
            json.put("termsAndPolicyUrl", url);
            json.put("termsOfServiceVersion", termsVersion);
            json.put("privacyPolicyVersion", policyVersion);
            return json.toString();
        } catch (JSONException e) {
            throw new FlowException(e.getMessage());
        }
    }
}
