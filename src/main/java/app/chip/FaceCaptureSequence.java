package app.chip;

import android.text.TextUtils;

import v5.KpiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import app.chip2.LoggerFactory;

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
     * Captures the frame for index n of directions, then on success moves on to the next direction
     * by calling itself again. After the last direction it asks for the verification result.
     * Ordinal 1 uses the front scheduler, ordinal 2 the diagonal one, and anything else the
     * default.
     */
    public final void captureFrame(final int n, final ErrorDetail errorDetail, final FaceDirection fd, final List<FaceDirection> directions) {
        FlowScheduler observer = defaultScheduler;
        int ordinal = fd.ordinal();
        if (ordinal == 1) {
            observer = frontScheduler;
        } else if (ordinal == 2) {
            observer = diagonalScheduler;
        }

        ((KycSubmitter) api).sendRequest(fd, errorDetail, observer, observeScheduler).retryTask(new TaskCallback() {
            @Override
            public final void run() {
                // Once nextIndex reaches directions.size() the chain stops. For example, with
                // three directions the calls use n = 0, 1, 2, and from n = 2 the code falls
                // through to the result request.
                int nextIndex = n + 1;
                if (nextIndex < directions.size()) {
                    int size = directions.size();
                    CardReaderPresenter presenter = pipeline.origin;
                    if (nextIndex < size) {

                        // Each direction takes its frame from a different presenter field. A
                        // direction that is not FRONT, DIAGONAL or BACK still returns here, so the
                        // result is never requested for it.
                        FaceDirection capDirection = directions.get(nextIndex);

                        if (capDirection.equals(FaceDirection.FRONT)) {
                            captureFrame(nextIndex, (ErrorDetail) presenter.frameBuffer, FaceDirection.FRONT, directions);
                        } else if (capDirection.equals(FaceDirection.DIAGONAL)) {
                            captureFrame(nextIndex, (ErrorDetail) presenter.tracker, FaceDirection.DIAGONAL, directions);
                        } else if (capDirection.equals(FaceDirection.BACK)) {
                            captureFrame(nextIndex, (ErrorDetail) presenter.eventLogger, FaceDirection.BACK, directions);
                        }

                        return;
                    }
                }

                // all directions captured: request the verification result, retried once after 2 s
                KycSubmitter submitter = (KycSubmitter) api;
                // The retry count passed on is flags (1), not the 3 given to the error handler. So
                // there is one first attempt plus at most one retry.
                ObservableSource retry = new ObservableFrom<>(new KpiConfig(submitter)).subscribeOn(defaultScheduler).observeOn(observeScheduler);
                retry.retryListener = new RetryFilter(3);
                retry.maxRetries = 1;
                retry.retryDelayMillis = 2000L;
                retry.subscribe(new VerifyResultHandler(FaceCaptureSequence.this));
            }

            @Override
            public final void onError(Throwable th) {
                // The error is reported as MAINTENANCE only for ServerErrorException2; every other
                // throwable counts as NETWORK_ERROR. The KPI is sent afterwards and reads the
                // state that setStateError has just written.
                Objects.toString(th);
                if (th instanceof ServerErrorException2) {
                    errorReporter.onStepFailed(ErrorCode3.MAINTENANCE, th);
                } else {
                    errorReporter.onStepFailed(ErrorCode3.NETWORK_ERROR, th);
                }
                VerificationState state = (VerificationState) errorReporter.first;
                sendKpi(state.session, state.retryCount, 4, null);
            }
        });
    }

    /**
     * Sends a KPI log entry. It does nothing when type is null, or when both n2 is 0 and array is
     * null. A nonzero n2 wins over array, and array items are joined with "-", so {"a","b"} gives
     * "a-b".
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
        // Only the first four document types build an entry; any other ordinal sends nothing.
        if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3) {
            errorCodeBuilder = new ErrorCodeBuilder(20, type, n);
        }
        if (errorCodeBuilder != null) {
            ChipLogMarker logMarker = analytics;
            KeyValuePair entry = errorCodeBuilder.toErrorResult(string);
            String eventId = errorCodeBuilder.getEventId();
            ArrayList entries = ListUtils.listOf(entry);
            EventLogger logger = (EventLogger) logMarker;
            SessionMarker2 config = logger.kpiService;
            String message;
            try {
                HashMap map = new HashMap<>();
                for (KeyValuePair pair : (ArrayList<KeyValuePair>) entries) {
                    map.put(pair.key, pair.value);
                }
                message = config.buildEventJson("eventId", eventId, map);
            } catch (FlowException exception) {
                message = ErrorFormatter.format(exception, new StringBuilder("eventId:").append(eventId).append(", error: "));
            }
            KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
            builder.payload = message;
            builder.category = "kpi";
            EventSender.send(logger, new KpiEvent(builder), logger.scheduler);
        }
    }
}
