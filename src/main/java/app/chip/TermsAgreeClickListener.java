/*
 * On click, asks the presenter to load the terms, stamps the end time on its stats object and logs
 * a terms_agree event under the kpiTermsOfUse key.
 */
package app.chip;

import android.os.SystemClock;
import android.view.View;

import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class TermsAgreeClickListener implements View.OnClickListener {
    public final TermsOfUseFragment owner;

    public TermsAgreeClickListener(TermsOfUseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TermsOfUsePresenter presenter = owner.presenter;
        presenter.loadTerms();
        TransferStats timerValues = presenter.configProvider;
        timerValues.endTime = SystemClock.elapsedRealtime();
        ChipLogMarker recorder = presenter.stateHolder;
        TransferStats timerValues2 = presenter.configProvider;
        // Integer division truncates to whole seconds; 12750 ms gives 12.
        long elapsedSeconds = (timerValues2.endTime - timerValues2.startTime) / 1000;
        long currentTimeMillis = System.currentTimeMillis();
        TransferStats timerValues3 = presenter.configProvider;
        // The stats object's label, bytesSent and bytesReceived are logged below as the terms URL
        // and the two version numbers.
        String termsAndPolicyUrl = timerValues3.label;
        long termsVersion = timerValues3.bytesSent;
        long policyVersion = timerValues3.bytesReceived;

        String message;
        try {
            JSONObject object = new JSONObject();
            try {
                object.put("eventId", "terms_agree");
                object.put("currentTimeMillis", currentTimeMillis);
                object.put("elapsedTimeSeconds", elapsedSeconds);
                object.put("termsAndPolicyUrl", termsAndPolicyUrl);
                object.put("termsOfServiceVersion", termsVersion);
                object.put("privacyPolicyVersion", policyVersion);
                message = object.toString();
            } catch (JSONException e) {
                // A JSONException becomes a FlowException, so the outer catch replaces the JSON
                // with a plain-text error message that names the event.
                throw new FlowException(e.getMessage());
            }
        } catch (FlowException e) {
            message = ErrorFormatter.format(e, MessageBuilder.start("eventId:").append("terms_agree").append(", error: "));
        }

        // Logged on both paths, so a JSON failure still records an entry.
        recorder.logJson("kpiTermsOfUse", message);
    }
}
