package app.chip;

import app.analytics2.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import app.chip2.LoggerFactory;

public final class KpiReporter2 {

    public ActionTask session;
    public MarkerInterface tracker;
    public ResultHolder2 config;
    public WorkerScheduler executor;
    public ViewState network;
    public RequestTask storage;
    public ChipLogMarker clock;

    public KpiReporter2(
            ActionTask session,
            MarkerInterface tracker,
            ResultHolder2 config,
            ResultCallback2 executor,
            ViewState network,
            RequestTask storage,
            ChipLogMarker clock) {
        this.session = session;
        this.tracker = tracker;
        this.config = config;
        this.executor = executor;
        this.network = network;
        this.storage = storage;
        this.clock = clock;
    }

    /**
     * Logs a KPI event only for the first four document kinds. A null kind or any other kind logs
     * nothing.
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
                reporter.clock.logKpi(new KpiLog("eventId", builder.buildKey(), builder.toErrorResult(null)));
            }
        }
    }

}
