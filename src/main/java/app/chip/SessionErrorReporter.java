/*
 * Finishes a failed session. report() maps the pending request's error code to a result status and
 * an SE code, and cancels the KPI timeout. For document type ordinals 0 to 3 it also sends a KPI
 * error event. It then finishes the result view and writes the status, the code and any detail
 * code and message into it. The KPI timer is created once in the constructor from the log marker,
 * and report() reads the verification state held by the action task.
 */
package app.chip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kpi.KpiConfig;
import reporting.ErrorFormatter;
import reporting.EventDispatcher;
import result.ResultStatus;
import util.LoggerFactory;

public final class SessionErrorReporter {

    public ScreenResult settings;

    public ActionTask actionTask;

    public ChipLogMarker logMarker;

    public final ViewContract viewContract;

    public SessionErrorReporter(ScreenResult settings, ActionTask actionTask, ChipLogMarker logMarker) {
        this.settings = settings;
        this.actionTask = actionTask;
        this.logMarker = logMarker;
        // Cast to KpiReporter in report(), where its timeout task is removed.
        this.viewContract = ChipUtils2.createTimer(logMarker);
    }

    public final void report() {
        ResultStatus resultStatus;
        String str;
        VerificationState state = (VerificationState) this.actionTask.state;
        PendingRequest pendingRequest = state.pendingRequest;
        // With no pending request the code is UNEXPECTED, and no detail fields are copied at the
        // end.
        ErrorCode3 errorCode = pendingRequest == null ? ErrorCode3.UNEXPECTED : (ErrorCode3) pendingRequest.errorCode;
        // The mapping depends on ErrorCode3 ordinals, so reordering the constants changes it.
        // Ordinal 17 shares SE10002 with ordinal 6, and ordinals 0 to 4, 11 and anything above 18
        // fall through to SE90000.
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
        KpiReporter kpiReporter = (KpiReporter) this.viewContract;
        // Removes the pending timeout task so it cannot run after this report.
        kpiReporter.handler.removeCallbacks(kpiReporter.timeoutTask);
        DocumentType2 documentType = state.documentType;
        int attempt = state.attempt;
        if (documentType != null) {
            int ordinal = documentType.ordinal();
            // Only document type ordinals 0 to 3 build an event, passing 5 and the attempt number.
            // Other types and a null type skip straight to the result view.
            ErrorCodeBuilder errorCodeBuilder = (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3) ? new ErrorCodeBuilder(5, documentType, attempt) : null;
            if (errorCodeBuilder != null) {
                ChipLogMarker marker = this.logMarker;
                KeyValuePair detail = errorCodeBuilder.buildDetail(str);
                String eventId = errorCodeBuilder.eventId();
                ArrayList<KeyValuePair> details = ListUtils.listOf(detail);
                EventLogger eventLogger = (EventLogger) marker;
                KpiConfig kpiConfig = eventLogger.kpiConfig;
                Objects.requireNonNull(kpiConfig);
                String payload;
                try {
                    if (false) {
                        throw (FlowException) null;
                    }
                    HashMap hashMap = new HashMap();
                    // A later pair with the same key would overwrite an earlier one; here the list
                    // holds only the one detail pair.
                    for (KeyValuePair pair : details) {
                        hashMap.put(pair.key, pair.value);
                    }
                    payload = ((SessionMarker2) kpiConfig.serializer).buildEventJson("eventId", eventId, hashMap);
                } catch (FlowException e) {
                    // If building the JSON fails, the payload becomes formatted error text that
                    // names the eventId, so an event is still sent.
                    payload = ErrorFormatter.format(e, LoggerFactory.concat("eventId:", eventId, ", error: "));
                }
                // Stamped with the current UTC time and user id. The payload and the category are
                // set on the builder before new KpiEvent reads it.
                KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.nowUtcIso(), eventLogger.currentUserId());
                builder.payload = payload;
                builder.category = "kpi";
                EventDispatcher.send(eventLogger, new KpiEvent(builder), eventLogger.sink);
            }
        }
        ((ResultView) this.settings).finish();
        ResultView resultView = (ResultView) this.settings;
        resultView.status = resultStatus;
        resultView.code = str;
        // Detail code and message are copied only when a pending request exists; otherwise the
        // view keeps its previous values.
        if (pendingRequest != null) {
            resultView.detailCode = pendingRequest.detailCode;
            resultView.detailMessage = pendingRequest.detailMessage;
        }
    }
}
