/*
 * Holds the collaborators of KPI reporting; the static reportKpi builds one KPI log entry and
 * sends it through the EventLogger held in clock. An ErrorCodeBuilder created with code 3 supplies
 * both the event key and the parameters. The parameters are flattened into a map and encoded as a
 * message under "eventId". If encoding fails, a fallback text is used instead.
 */
package app.chip;

import encoding.EventEncoder;
import logging.ErrorMessages;
import logging.LogDispatch;
import app.analytics2.RequestTask;
import strings.StringConcat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class KpiReporter2 {

    public ActionTask session;
    public MarkerInterface tracker;
    public ApiInfoHolder config;
    public WorkerScheduler executor;
    public ViewState network;
    public RequestTask storage;
    public ChipLogMarker clock;

    public KpiReporter2(
            ActionTask session,
            MarkerInterface tracker,
            ApiInfoHolder config,
            ResultCallback2 executor,
            ViewState network,
            RequestTask storage,
            ChipLogMarker clock) {
        this.session = session;
        this.tracker = tracker;
        this.config = config;
        // The ResultCallback2 argument is stored in a WorkerScheduler field, which compiles only
        // because it is a subtype.
        this.executor = executor;
        this.network = network;
        this.storage = storage;
        this.clock = clock;
    }

    /**
     * Requires a non-null reporter; a null type, or one with an ordinal above 3, logs nothing.
     */
    public static void reportKpi(KpiReporter2 reporter, DocumentKind type, int i) {
        Objects.requireNonNull(reporter);
        if (type != null) {
            ErrorCodeBuilder builder;
            int ordinal = type.ordinal();
            if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3) {
                builder = new ErrorCodeBuilder(3, type, i);
            } else {
                builder = null;
            }
            if (builder != null) {
                ChipLogMarker clock = reporter.clock;
                RegisterParam errorResult = builder.toErrorResult(null);
                String buildKey = builder.buildKey();
                ArrayList list = CardDependencies.toParamList(errorResult);
                // clock must be an EventLogger, otherwise this cast throws ClassCastException.
                EventLogger event = (EventLogger) clock;
                EventEncoder encoder = event.encoder;
                Objects.requireNonNull(encoder);
                String message;
                try {
                    HashMap map = new HashMap();
                    // Keys repeated in the parameter list keep the last value.
                    for (RegisterParam param : (ArrayList<RegisterParam>) list) {
                        map.put(param.key, param.value);
                    }
                    message = ((MapEncoder) encoder.writer).encode("eventId", buildKey, map);
                } catch (EncodingException exception) {
                    // On an encoding failure the message still names the event id and appends the
                    // error, so an entry is sent in either case.
                    message = ErrorMessages.append(exception, StringConcat.of("eventId:", buildKey, ", error: "));
                }
                // Builds the entry with an empty first field, level 2, the current time and the
                // logger's tag, then sets the message and the "kpi" category before dispatch.
                LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.now(), event.tag());
                entryBuilder.message = message;
                entryBuilder.category = "kpi";
                LogDispatch.dispatch(event, new LogEntry(entryBuilder), event.dispatcher);
            }
        }
    }

}
