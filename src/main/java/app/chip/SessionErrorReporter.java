package app.chip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import v5.KpiConfig;
import app.chip2.LoggerFactory;

/**
 * Maps the pending error to a result status and code, sends a KPI event for document flows, then
 * fills the result view.
 */
public final class SessionErrorReporter {

    public ScreenResult settings;

    public ActionTask actionTask;

    public ChipLogMarker logMarker;

    public final ViewContract viewContract;

    public SessionErrorReporter(ScreenResult settings, ActionTask actionTask, ChipLogMarker logMarker) {
        this.settings = settings;
        this.actionTask = actionTask;
        this.logMarker = logMarker;
        this.viewContract = ChipUtils2.createTimer(logMarker);
    }

    public final void report() {
        ResultStatus resultStatus;
        String str;
        VerificationState state = this.actionTask.model;
        CaptureError pendingRequest = state.error;
        // With no pending request the code falls back to UNEXPECTED, and detail fields below stay
        // unset.
        ErrorCode3 errorCode = pendingRequest == null ? ErrorCode3.UNEXPECTED : pendingRequest.code;
        // Cases follow ErrorCode3 ordinals, so reordering that enum changes which code is
        // reported; unlisted ordinals give SE90000.
        switch (errorCode.ordinal()) {
            case 5:
                resultStatus = ResultStatus.MAINTENANCE;
                str = "SE10001";
                break;
            case 6:
            case 17:
                resultStatus = ResultStatus.MAINTENANCE;
                str = "SE10002";
                break;
            case 7:
                resultStatus = ResultStatus.PERMISSION_NOT_ALLOWED;
                str = "SE10012";
                break;
            case 8:
                resultStatus = ResultStatus.PERMISSION_NOT_ALLOWED;
                str = "SE10011";
                break;
            case 9:
                resultStatus = ResultStatus.SCREEN_TIMEOUT;
                str = "SE10021";
                break;
            case 10:
                resultStatus = ResultStatus.SESSION_TIMEOUT;
                str = "SE10022";
                break;
            case 12:
                resultStatus = ResultStatus.ERROR;
                str = "SE90001";
                break;
            case 13:
                resultStatus = ResultStatus.ERROR;
                str = "SE94002";
                break;
            case 14:
                resultStatus = ResultStatus.ERROR;
                str = "SE94003";
                break;
            case 15:
                resultStatus = ResultStatus.ERROR;
                str = "SE94004";
                break;
            case 16:
                resultStatus = ResultStatus.UNSUPPORTED_DEVICE;
                str = "SE99999";
                break;
            case 18:
                resultStatus = ResultStatus.ERROR;
                str = "SE90003";
                break;
            default:
                resultStatus = ResultStatus.ERROR;
                str = "SE90000";
                break;
        }
        KpiReporter kpiReporter = this.viewContract;
        // Cancels the pending timeout so it cannot fire after the error is reported.
        kpiReporter.handler.removeCallbacks(kpiReporter.sendTask);
        DocumentType2 documentType = state.session;
        int attempt = state.retryCount;
        if (documentType != null) {
            int ordinal = documentType.ordinal();
            // Only document types with ordinals 0 to 3 produce a KPI event.
            ErrorCodeBuilder errorCodeBuilder = (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3) ? new ErrorCodeBuilder(5, documentType, attempt) : null;
            if (errorCodeBuilder != null) {
                ChipLogMarker marker = this.logMarker;
                KeyValuePair detail = errorCodeBuilder.toErrorResult(str);
                String eventId = errorCodeBuilder.eventId();
                ArrayList<KeyValuePair> details = ListUtils.listOf(detail);
                EventLogger eventLogger = (EventLogger) marker;
                SessionMarker2 kpiConfig = eventLogger.kpiService;
                Objects.requireNonNull(kpiConfig);
                String payload;
                try {
                    if (false) {
                        throw (FlowException) null;
                    }
                    HashMap hashMap = new HashMap();
                    for (KeyValuePair pair : details) {
                        hashMap.put(pair.key, pair.value);
                    }
                    payload = kpiConfig.buildEventJson("eventId", eventId, hashMap);
                } catch (FlowException e) {
                    // On serialization failure the payload becomes a formatted error string
                    // carrying the event id, so the event is still sent.
                    payload = ErrorFormatter.format(e, new StringBuilder("eventId:").append(eventId).append(", error: "));
                }
                KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.nowUtcIso(), eventLogger.currentUserId());
                builder.payload = payload;
                builder.category = "kpi";
                EventSender.send(eventLogger, new KpiEvent(builder), eventLogger.scheduler);
            }
        }
        ScreenResult resultView = this.settings;
        resultView.clear();
        resultView.status = resultStatus;
        resultView.code = str;
        if (pendingRequest != null) {
            resultView.detailCode = pendingRequest.serverCode;
            resultView.detailMessage = pendingRequest.serverMessage;
        }
    }
}
