/*
 * Turns the current capture error into an error code and an ErrorCategory, optionally logs a KPI
 * event, and writes the result onto the view. reportError reads the error held by the primary
 * task's CaptureModel and maps its ErrorCode3 ordinal to a code string and category. It then
 * cancels the KPI reporter's pending callback and, for one document type, encodes and sends a
 * "kpi" log entry through the DefaultChipLogger. Last, it resets the view and stores the category,
 * code, tag and message on it.
 */
package app.chip;

import app.analytics2.ErrorCategory;
import app.chip2.LoggerFactory;
import app.encoding.EncoderProvider;
import app.flow.task.MultiTask;
import app.logging.ErrorFormatter;
import app.logging.LogSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ErrorReporter {

    /**
     * Obtained from the logger config in the constructor. reportError casts it to KpiReporter to
     * cancel its pending task.
     */
    public final ViewContract reporter;

    public ScreenResult view;
    public ChipLogMarker config;

    public MultiTask network;

    public ErrorReporter(ScreenResult view, MultiTask workflow, ChipLogMarker config) {

        this.view = view;
        this.network = workflow;
        this.config = config;
        this.reporter = ChipUtils2.getMainExecutor(config);
    }

    public final void reportError() {

        // PERMISSION_NOT_ALLOWED is the starting category and survives only for ordinals 7 and 8,
        // whose cases set a code but no category.
        ErrorCategory category = ErrorCategory.PERMISSION_NOT_ALLOWED;
        ErrorCategory category2 = ErrorCategory.MAINTENANCE;
        ErrorCategory category3 = ErrorCategory.ERROR;
        CaptureModel workflow = (CaptureModel) network.primary;
        PendingRequest error = workflow.resultHolder;
        String errorCode;

        // A null error counts as UNEXPECTED. The switch keys on ordinals, so the mapping follows
        // ErrorCode3's declaration order. For example, ordinal 9 gives SE10021 with
        // SCREEN_TIMEOUT, while ordinal 11 or any unlisted ordinal gives SE90000 with ERROR.
        switch ((error == null ? ErrorCode3.UNEXPECTED : (ErrorCode3) error.source).ordinal()) {
            case 5: {
                errorCode = "SE10001";
                category = category2;
                break;
            }
            case 6:
            case 17: {
                errorCode = "SE10002";
                category = category2;
                break;
            }
            case 7: {
                errorCode = "SE10012";
                break;
            }
            case 8: {
                errorCode = "SE10011";
                break;
            }
            case 9: {
                category = ErrorCategory.SCREEN_TIMEOUT;
                errorCode = "SE10021";
                break;
            }
            case 10: {
                category = ErrorCategory.SESSION_TIMEOUT;
                errorCode = "SE10022";
                break;
            }
            case 12: {
                errorCode = "SE90001";
                category = category3;
                break;
            }
            case 13: {
                errorCode = "SE94002";
                category = category3;
                break;
            }
            case 14: {
                errorCode = "SE94003";
                category = category3;
                break;
            }
            case 15: {
                errorCode = "SE94004";
                category = category3;
                break;
            }
            case 16: {
                errorCode = "SE99999";
                category = ErrorCategory.UNSUPPORTED_DEVICE;
                break;
            }
            case 18: {
                errorCode = "SE90003";
                category = category3;
                break;
            }
            default: {
                errorCode = "SE90000";
                category = category3;
                break;
            }
        }

        KpiReporter kpiReporter = (KpiReporter) reporter;
        // Removes the reporter's scheduled task from its handler, so it does not run after this
        // error is reported.
        kpiReporter.handler.removeCallbacks(kpiReporter.pendingTask);


        ErrorCodeBuilder builder = null;
        DocumentType2 type = workflow.session;
        int idx = workflow.retryAttempts;

        // A KPI event is built only when a document type is set and its ordinal is 4. For any
        // other type the builder stays null and nothing is logged. The builder gets 5, the type
        // and the retry count.
        if (type != null) {
            if (type.ordinal() == 4) {
                builder = new ErrorCodeBuilder(5, type, idx);
            }

            if (builder != null) {
                ChipLogMarker logMarker = config;
                KpiEntry entry = builder.toErrorResult(errorCode);
                String eventId = builder.buildKey();
                ArrayList entries = KpiEntries.collect(entry);
                DefaultChipLogger logger = (DefaultChipLogger) logMarker;
                EncoderProvider provider = logger.encoderProvider;
                Objects.requireNonNull(provider);
                String message;
                try {
                    // Flattens the collected entries into a key-to-value map; a later entry with
                    // the same key overwrites an earlier one.
                    HashMap map = new HashMap<>();
                    for (KpiEntry field : (ArrayList<KpiEntry>) entries) {
                        map.put(field.key, field.value);
                    }
                    message = ((EventEncoder) (Encoder) provider.encoder).encode("eventId", eventId, map);
                } catch (EncodingException e) {
                    message = ErrorFormatter.append(e, LoggerFactory.concat("eventId:", eventId, ", error: "));
                }
                LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, DefaultChipLogger.timestamp(), logger.sessionInfo());
                entryBuilder.message = message;
                // The entry is marked with category "kpi" and is sent through the logger's own
                // dispatcher.
                entryBuilder.category = "kpi";
                LogSender.send(logger, new LogEntry(entryBuilder), logger.dispatcher);
            }
        }



        ((MembershipType) view).reset();

        // reset runs before the fields are assigned, so the new category and code are not wiped.
        // When there is no error, the tag and message keep whatever reset left.
        MembershipType step = (MembershipType) view;
        step.errorCategory = category;
        step.errorCode = errorCode;
        if (error != null) {
            step.errorTag = error.tag;
            step.errorMessage = error.message;
        }
    }
}
