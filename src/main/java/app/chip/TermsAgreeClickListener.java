package app.chip;

import android.os.SystemClock;
import android.view.View;

import java.util.Objects;

import app.kpi.KpiConfig;
import app.logging.ErrorFormatter;
import app.logging.EventSender;
import app.message.MessageBuilder;
import app.platform.BiometricManager;
import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records the agree-to-terms event as a KPI log entry.
 */
public final class TermsAgreeClickListener implements View.OnClickListener {
    public final TermsOfUseFragment owner;

    public TermsAgreeClickListener(TermsOfUseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TermsOfUsePresenter presenter = owner.presenter;
        presenter.loadTerms();
        ActionTask timer = presenter.configProvider;
        TransferStats timerValues = (TransferStats) timer.first;
        Objects.requireNonNull((BiometricManager) timer.second);
        // The end time is stamped before the elapsed time is read, so the duration covers the time
        // up to this click.
        timerValues.endTime = SystemClock.elapsedRealtime();
        EventRecorder recorder = presenter.stateHolder;
        ActionTask timer2 = presenter.configProvider;
        TransferStats timerValues2 = (TransferStats) timer2.first;
        // Integer division truncates: 2999 ms gives 2 seconds.
        long elapsedSeconds = (timerValues2.endTime - timerValues2.startTime) / 1000;
        Objects.requireNonNull((BiometricManager) timer2.second);
        long currentTimeMillis = SystemClock.elapsedRealtime();
        TransferStats timerValues3 = (TransferStats) timer2.first;
        String termsAndPolicyUrl = timerValues3.label;
        long termsVersion = timerValues3.bytesSent;
        long policyVersion = timerValues3.bytesReceived;
        EventLogger logger = (EventLogger) recorder;

        KpiConfig cvKpiService = logger.cvKpiService;
        Objects.requireNonNull(cvKpiService);

        String message;
        try {
            Objects.requireNonNull((BiometricManager) cvKpiService.timeSource);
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
                throw new FlowException(e.getMessage());
            }
        } catch (FlowException e) {
            // If the JSON cannot be built, an error text tagged with the event id is logged
            // instead.
            message = ErrorFormatter.format(e, MessageBuilder.join("eventId:", "terms_agree", ", error: "));
        }

        KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.nowUtcIso(), logger.currentUserId());
        builder.message = message;
        builder.tag = "kpiTermsOfUse";

        EventSender.send(logger, new KpiEvent(builder), logger.dispatcher);
    }
}
