/*
 * Captures a face in each direction of a list, one direction at a time. captureFrame sends the
 * request for one direction, and on completion it calls itself for the next index, taking that
 * frame from the presenter held in pipeline.origin. After the last direction it requests the
 * verification result and passes it to VerifyResultHandler. Failures are recorded on errorReporter
 * and logged as KPI entries through sendKpi.
 */
package app.chip;

import android.text.TextUtils;

import app.dispatch.TaskDispatcher;
import app.kpi.KpiConfig;
import app.logging.ErrorFormatter;
import app.logging.LogDispatcher;
import app.resources.ResourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class FaceCaptureSequence implements ScanMarker {

    public FlowScheduler defaultScheduler;
    public FlowScheduler diagonalScheduler;
    public FlowScheduler frontScheduler;
    public FlowScheduler observeScheduler;
    public MarkerInterface api;
    public TaskDispatcher resultHolder;
    public ActionTask errorReporter;
    public RequestLog cache;
    public ViewState pipeline;
    public ChipLogMarker analytics;

    public FaceCaptureSequence(TaskScheduler scheduler, TaskScheduler diagonalScheduler, TaskScheduler frontScheduler, TaskScheduler observeScheduler, MarkerInterface api, TaskDispatcher resultHolder, ActionTask errorReporter, RequestLog cache, ViewState pipeline, ChipLogMarker analytics) {
        this.defaultScheduler = scheduler;
        this.diagonalScheduler = diagonalScheduler;
        this.frontScheduler = frontScheduler;
        this.observeScheduler = observeScheduler;
        this.api = api;
        this.resultHolder = resultHolder;
        this.errorReporter = errorReporter;
        this.cache = cache;
        this.pipeline = pipeline;
        this.analytics = analytics;
    }

    /**
     * Ordinal 1 uses frontScheduler, ordinal 2 uses diagonalScheduler, and any other ordinal uses
     * defaultScheduler. directions must not be empty at the current index.
     */
    public final void captureFrame(final int n, final ErrorDetail errorDetail, final FaceDirection fd, final List<FaceDirection> directions) {
        FlowScheduler observer = defaultScheduler;
        int ordinal = fd.ordinal();
        if (ordinal == 1) {
            observer = frontScheduler;
        } else if (ordinal == 2) {
            observer = diagonalScheduler;
        }

        ((KycSubmitter) api).sendRequest(fd, errorDetail, observer, observeScheduler).subscribe(new TaskCallback() {
            @Override
            public final void run() {
                // With directions [FRONT, BACK] and n = 0, nextIndex 1 < 2 captures BACK from
                // presenter.eventLogger. Then n = 1 gives nextIndex 2, which falls through to the
                // result request.
                int nextIndex = n + 1;
                if (nextIndex < directions.size()) {
                    int size = directions.size();
                    CardReaderPresenter presenter = pipeline.origin;
                    if (nextIndex < size) {

                        FaceDirection capDirection = directions.get(nextIndex);

                        if (capDirection.equals(FaceDirection.FRONT)) {
                            captureFrame(nextIndex, (ErrorDetail) presenter.frameBuffer, FaceDirection.FRONT, directions);
                        } else if (capDirection.equals(FaceDirection.DIAGONAL)) {
                            captureFrame(nextIndex, (ErrorDetail) presenter.tracker, FaceDirection.DIAGONAL, directions);
                        } else if (capDirection.equals(FaceDirection.BACK)) {
                            captureFrame(nextIndex, (ErrorDetail) presenter.eventLogger, FaceDirection.BACK, directions);
                        }

                        // If the next direction matches none of the three, nothing is captured and
                        // the return also skips the result request.
                        return;
                    }
                }

                // all directions captured: request the verification result, retried once after 2 s
                KycSubmitter submitter = (KycSubmitter) api;
                RetryObservable retry = new ObservableFrom<>(new KpiConfig(submitter)).subscribeOn(defaultScheduler).retryOn(observeScheduler);
                retry.scheduler = new RetryErrorHandler(3);
                retry.flags = 1;
                retry.delay = 2000L;
                // Subscribing starts the result request, and VerifyResultHandler receives the
                // outcome with access to this sequence.
                retry.subscribeActual(new VerifyResultHandler(FaceCaptureSequence.this));
            }

            @Override
            public final void onError(Throwable th) {
                // The error is reported as MAINTENANCE only for ServerMaintenanceException; every other
                // throwable counts as NETWORK_ERROR. The KPI is sent afterwards and reads the
                // state that setStateError has just written.
                Objects.toString(th);
                if (th instanceof ServerMaintenanceException) {
                    errorReporter.setStateError(ErrorCode3.MAINTENANCE, th);
                } else {
                    errorReporter.setStateError(ErrorCode3.NETWORK_ERROR, th);
                }
                // The value 4 is passed as n2, so sendKpi always takes its
                // ResourceManager.valueName branch here and ignores the array.
                VerificationState state = (VerificationState) errorReporter.first;
                sendKpi(state.documentType, state.pageType, 4, null);
            }
        });
    }

    /**
     * Returns without logging when type is null, or when n2 is 0 and array is null. A non-zero n2
     * wins over the array. For example, n2 = 0 with array {"a","b"} gives "a-b".
     */
    public final void sendKpi(DocumentType2 type, int n, int n2, String[] array) {
        if (type == null) return;

        String string;
        if (n2 != 0) {
            string = ResourceManager.valueName(n2);
        } else if (array != null) {
            string = TextUtils.join("-", array);
        } else return;

        ErrorCodeBuilder errorCodeBuilder = null;
        int ordinal = type.ordinal();
        // Only document types with ordinals 0 to 3 get a builder, and any other type logs nothing.
        if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3) {
            errorCodeBuilder = new ErrorCodeBuilder(20, type, n);
        }
        if (errorCodeBuilder != null) {
            ChipLogMarker logMarker = analytics;
            KeyValuePair entry = errorCodeBuilder.buildEntry(string);
            String eventId = errorCodeBuilder.getEventId();
            ArrayList entries = CardDependencies.arrayListOf(entry);
            KpiEventLogger logger = (KpiEventLogger) logMarker;
            KpiConfig config = logger.config;
            String message;
            try {
                HashMap map = new HashMap<>();
                for (KeyValuePair pair : (ArrayList<KeyValuePair>) entries) {
                    map.put(pair.key, pair.value);
                }
                // The single key-value entry becomes a map and is serialized together with the
                // event id.
                message = ((JsonEventSerializer) config.target).serialize("eventId", eventId, map);
            } catch (EncodeException exception) {
                // If encoding fails, the message becomes the formatted exception after the prefix
                // "eventId:<id>, error: ", so an entry is still sent.
                message = ErrorFormatter.format(exception, ResourceManager.startBuilder("eventId:", eventId, ", error: "));
            }
            LogEntry.Builder builder = new LogEntry.Builder("", 2, KpiEventLogger.now(), logger.sessionInfo());
            builder.message = message;
            builder.category = "kpi";
            LogDispatcher.send(logger, new LogEntry(builder), logger.channel);
        }
    }
}
