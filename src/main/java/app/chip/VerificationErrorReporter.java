/*
 * Turns the session's pending face error into a ScanResult and logs its code as a KPI event.
 * reportFailure reads the request from the VerifyState behind stateHolder, maps its FaceErrorCode
 * ordinal to a message code and ScanStatus, and clears the result held in state before filling it.
 * It then builds event JSON through the reporter's KPI sender and publishes it with the reporter's
 * scheduler.
 */
package app.chip;

import app.analytics2.RequestTask;
import kpi.KpiConfig;
import logging.LoggerFactory;
import reporting.ErrorFormatter;
import reporting.LogPublisher;
import status.ScanStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class VerificationErrorReporter {

    /**
     * Cast to ScanResult in reportFailure; it receives the status, message code and document
     * fields.
     */
    public EventTag state;
    public RequestTask stateHolder;
    public ChipLogMarker reporter;

    public VerificationErrorReporter(EventTag state, RequestTask stateHolder, ChipLogMarker reporter) {
        this.state = state;
        this.stateHolder = stateHolder;
        this.reporter = reporter;
    }

    public final void reportFailure() {
        String exception;
        ScanStatus status = ScanStatus.PERMISSION_NOT_ALLOWED;

        // With no pending request the code falls back to UNEXPECTED, and the result's document
        // fields stay null.
        PendingRequest error = ((VerifyState) this.stateHolder.owner).session;
        FaceErrorCode faceErrorCode = error != null ? (FaceErrorCode) error.source : FaceErrorCode.UNEXPECTED;

        // Cases are FaceErrorCode ordinals; the exposure codes keep PERMISSION_NOT_ALLOWED.
        switch (faceErrorCode.ordinal()) {
            case 8:
                exception = "SE10001";
                status = ScanStatus.MAINTENANCE;
                break;
            case 9:
            case 20:
                exception = "SE10002";
                status = ScanStatus.MAINTENANCE;
                break;
            case 10:
                exception = "SE10012";
                break;
            case 11:
                exception = "SE10011";
                break;
            case 12:
                status = ScanStatus.SCREEN_TIMEOUT;
                exception = "SE10021";
                break;
            case 13:
                status = ScanStatus.SESSION_TIMEOUT;
                exception = "SE10022";
                break;
            case 15:
                exception = "SE90001";
                status = ScanStatus.ERROR;
                break;
            case 16:
                exception = "SE94002";
                status = ScanStatus.ERROR;
                break;
            case 17:
                exception = "SE94003";
                status = ScanStatus.ERROR;
                break;
            case 18:
                exception = "SE94004";
                status = ScanStatus.ERROR;
                break;
            case 19:
                status = ScanStatus.UNSUPPORTED_DEVICE;
                exception = "SE99999";
                break;
            // Any ordinal not listed maps to SE90000 with ERROR status.
            default:
                exception = "SE90000";
                status = ScanStatus.ERROR;
                break;
        }

        ((ScanResult) this.state).status = ScanStatus.ERROR;
        ((ScanResult) this.state).message = "";
        ((ScanResult) this.state).payload = null;
        ((ScanResult) this.state).image = null;
        ((ScanResult) this.state).images = null;
        ((ScanResult) this.state).documentType = null;
        ((ScanResult) this.state).documentNumber = null;

        ((ScanResult) this.state).status = status;
        ((ScanResult) this.state).message = exception;

        // Every field was cleared just above, so nothing from an earlier result survives; the
        // request's tag and message fill documentType and documentNumber only when a request
        // exists.
        if (error != null) {
            ((ScanResult) this.state).documentType = error.tag;
            ((ScanResult) this.state).documentNumber = error.message;
        }

        ChipLogMarker logMarker = this.reporter;
        // The message code is wrapped as a one-entry payload list, so the logged event carries the
        // same code that the result got.
        KeyValuePair errorPayload = ChipUtils2.createErrorPayload(4, exception);
        String errorCode = ChipUtils2.getYoCode(4);
        ArrayList<KeyValuePair> errorPayloads = CardDependencies.singletonList(errorPayload);
        EventLogger errorLogger = (EventLogger) logMarker;
        KpiConfig errorLoggerResultCallback = errorLogger.kpiService;
        Objects.requireNonNull(errorLoggerResultCallback);
        String eventJson;
        // A FlowException while building the JSON is not rethrown: the formatted error, prefixed
        // with the event id, becomes the payload instead.
        try {
            String eventId = "eventId";
            HashMap payload = new HashMap<>();
            for (KeyValuePair pair : errorPayloads) {
                payload.put(pair.key, pair.value);
            }
            eventJson = ((JsonEventSender) errorLoggerResultCallback.sender).buildEventJson(eventId, errorCode, payload);
        } catch (FlowException exp) {
            String errException = LoggerFactory.buildMessage("eventId:", errorCode, ", error: ");
            eventJson = ErrorFormatter.format(exp, errException);
        }
        // The event is published with category kpi, the current UTC timestamp and the logger's
        // current user id.
        String deviceId = "";
        KpiEvent.Builder event = new KpiEvent.Builder(deviceId, 2, EventLogger.nowUtcIso(), errorLogger.currentUserId());
        event.payload = eventJson;
        event.category = "kpi";
        LogPublisher.publish(errorLogger, new KpiEvent(event), errorLogger.scheduler);
    }
}
