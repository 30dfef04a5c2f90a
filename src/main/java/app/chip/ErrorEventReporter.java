/*
 * Turns the current chip session's error into a service error-code string and sends it as a KPI
 * event when a status code can be resolved. reportError reads the ProcessState from the presenter
 * and picks a code from the error's ordinal. One case depends on the document kind, and another
 * also sends an extra IC21205 report. It then wraps the code with ErrorCodeBuilder, encodes the
 * entries as JSON through the logger's KPI config, and sends the event on the logger's scheduler.
 */
package app.chip;

import events.ErrorFormatter;
import events.KpiEvents;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import kpi.KpiConfig;
import logging.LoggerFactory;

public final class ErrorEventReporter {
    /**
     * Must be an EventLogger at run time whenever an event is sent, because reportError casts it
     * to reach the KPI config, user id and scheduler.
     */
    public final ChipLogMarker context;
    public final ChipReadPresenter sessionData;
    /**
     * Used only at the end of reportError, where it is cast to VerifyFactory and checked for null;
     * a sink of any other type throws ClassCastException.
     */
    public final ResultSink kpiSink;


    public ErrorEventReporter(ChipLogMarker context, ChipReadPresenter sessionData, ResultSink kpiSink) {
        this.context = context;
        this.sessionData = sessionData;
        this.kpiSink = kpiSink;
    }




    /**
     * Requires sessionData.chipSession to be non-null. The steps run in order: choose the code,
     * send the KPI event if possible, then check the sink.
     */
    public final void reportError() {
        ProcessState state = sessionData.chipSession;
        ErrorDetail error = state.firstStep;
        // Fallback for any error ordinal that has no case of its own.
        String errorCode = "SE90000";

        // With no error at all, SE80001 replaces the fallback.
        if (error == null) {
            errorCode = "SE80001";
        }
        else {
            // error codes are told apart by their position in the error enum
            switch (((ErrorCode2) error.code).ordinal()) {

                case 3:
                    errorCode = "SE22001";
                    break;

                case 16:
                    errorCode = "SE10001";
                    break;

                case 17:
                case 28:
                    errorCode = "SE10002";
                    break;

                case 18:
                    errorCode = "SE10012";
                    break;

                case 19:
                    errorCode = "SE10011";
                    break;

                case 20:
                    errorCode = "SE10021";
                    break;

                case 21:
                    errorCode = "SE10022";
                    break;

                case 23:
                    errorCode = "SE90001";
                    break;

                case 24:
                    errorCode = "SE94002";
                    break;

                case 25:
                    errorCode = "SE94003";
                    break;

                case 26:
                    errorCode = "SE94004";
                    break;

                case 27:
                    errorCode = "SE99999";
                    break;

                case 29:
                    errorCode = "SE90003";
                    break;

                case 30:
                case 31:
                    errorCode = "SE20001";
                    break;

                case 32:
                    errorCode = "SE21001";
                    break;

                case 33:
                    errorCode = "SE21101";
                    break;

                case 34:
                case 69:
                    errorCode = "SE21201";
                    break;

                case 35:
                    errorCode = "SE21102";
                    break;

                case 36:
                    errorCode = "SE21103";
                    break;

                case 37:
                    errorCode = "SE23001";
                    break;

                case 38:
                    errorCode = "SE91018";
                    break;

                // Besides setting its code, ordinal 39 sends a separate KPI report tagged IC21205
                // straight away, but only when the document kind is known.
                case 39: {
                    errorCode = "SE21205";
                    DocumentType2 kind = state.documentKind;
                    if (kind != null) {
                        ChipUtils2.reportKpi(context, kind, state.attempt, state.request, "IC21205");
                    }
                    break;
                }

                case 40:
                    errorCode = "SE99998";
                    break;

                case 49:
                    // A missing document kind, like kinds other than the first two, keeps the
                    // default code.
                    int index = state.documentKind == null ? -1 : state.documentKind.ordinal();
                    // Kind 0 gives SE91026 and kind 1 gives SE91025.
                    if (index != 0) {
                        if (index != 1) break;
                        errorCode = "SE91025";
                    } else {
                        errorCode = "SE91026";
                    }
                    break;

                case 50:
                    errorCode = "SE21203";
                    break;

                case 51:
                    errorCode = "SE20005";
                    break;

                case 62:
                    errorCode = "SE91021";
                    break;

                case 67:
                    errorCode = "SE91032";
                    break;

                case 68:
                    errorCode = "SE21011";
                    break;

                case 70:
                    errorCode = "SE21202";
                    break;

                default:
                    break;
            }
        }

        // Read again here because the KPI step runs for every outcome, including the case with no
        // error.
        DocumentType2 kind = state.documentKind;
        int attempt = state.attempt;
        SerializableHolder req = state.request;

        if (kind != null) {
            ChipLogMarker context = this.context;
            ErrorCodeBuilder builder = null;
            // A result of 0 means no KPI event is sent; any other value, together with the
            // document kind, seeds the builder.
            int kpiCode = AppFactory.resolveStatusCode(attempt, kind, req, null);

            if (kpiCode != 0) {
                builder = new ErrorCodeBuilder(4, kpiCode, kind);
            }

            if (builder != null) {
                // The chosen error code becomes the single key/value entry, and the builder also
                // supplies the event type key.
                KeyValuePair error0 = builder.toErrorResult(errorCode);
                String eventType = builder.buildKey();
                ArrayList<KeyValuePair> errorList = CardDependencies.singletonList(error0);

                EventLogger eventLogger = (EventLogger) context;
                KpiConfig kpiService = eventLogger.kpiService;
                Objects.requireNonNull(kpiService);
                String payloadJson;
                try {
                    if (false) {
                        throw (FlowException) null;
                    }
                    // The entries go into a map; with duplicate keys the later value would win,
                    // though the list here holds one entry.
                    HashMap map = new HashMap<>();
                    for (KeyValuePair kv : errorList) {
                        map.put(kv.key, kv.value);

                    }
                    payloadJson = ((EventJsonBuilder) (EventEncoder) kpiService.encoder).buildEventJson("eventId", eventType, map);
                } catch (FlowException e) {
                    // If encoding throws FlowException, the payload becomes formatted error text
                    // that names the event type, so an event is still sent.
                    payloadJson = ErrorFormatter.format(e, LoggerFactory.newBuilder("eventId:", eventType, ", error: "));
                }
                // The event is built from an empty string, the fixed value 2, the current UTC time
                // and the logger's user id; payload and category are set before it is constructed.
                KpiEvent.Builder b = new KpiEvent.Builder("", 2, EventLogger.nowUtcIso(), eventLogger.currentUserId());
                b.payload = payloadJson;
                b.category = "kpi";

                KpiEvents.send(eventLogger, new KpiEvent(b), eventLogger.scheduler);
            }
        }
        // Runs on every path, even when no event was sent.
        Objects.requireNonNull((VerifyFactory) this.kpiSink);

        if (error != null) {
            String extra1 = (String) error.message;
            String extra2 = (String) error.detail;
        }
    }
}
