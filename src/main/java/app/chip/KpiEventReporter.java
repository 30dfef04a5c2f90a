package app.chip;

import v5.KpiConfig;
import app.chip2.LoggerFactory;
import app.flow.task.MultiTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Sends KPI events built from a document type and step.
 */
final public class KpiEventReporter {

    public ResultHolder2 config;
    public MultiTask session;
    public MarkerInterface client;
    public FlowScheduler callback;
    public ChipLogMarker context;

    public KpiEventReporter(MultiTask session, ResultHolder2 config, MarkerInterface client, BaseScheduler callback, ChipLogMarker context) {
        this.session = session;
        this.config = config;
        this.client = client;
        this.callback = callback;
        this.context = context;
    }

    public static void reportEvent(KpiEventReporter reporter, DocumentType2 documentType, int step) {
        Objects.requireNonNull(reporter);
        if (documentType != null) {
            ErrorCodeBuilder builder = null;
            // Only document type ordinal 4 produces an event; every other type is ignored
            // silently.
            switch (documentType.ordinal()) {
                case 4:
                    builder = new ErrorCodeBuilder(3, documentType, step);
                    break;
            }
            if (builder != null) {
                reporter.context.logKpi(new KpiLog("eventId", builder.buildKey(), builder.toErrorResult(null)));
            }
        }
    }

}
