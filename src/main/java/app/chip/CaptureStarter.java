/*
 * Starts or restarts a document capture session. start() reads the API info and the current
 * VerificationState on the calling thread and posts the init request to the worker. On the worker,
 * only status 201 sets configLoaded; any other outcome lands in CaptureStore as an error.
 * restart() clears every progress and error field first and then calls start(), so the capture
 * waits for a fresh 201 before it begins.
 */
package app.chip;

/**
 * Starts the document photo session on the server once the screen is ready: with the app's API
 * info it posts the init request on the worker thread; success marks the configuration loaded
 * (the capture can begin), failure records the error. Without API info the capture ends with
 * NO_API_INFO.
 */
public final class CaptureStarter {
    public final CaptureStore task;
    public final ApiInfoHolder apiInfoHolder;
    public final KycSubmitter api;
    public final FlowScheduler worker;
    public final DetectionState detectionState;
    public final RequestLog requestLog;

    public CaptureStarter(CaptureStore task, ApiInfoHolder apiInfoHolder, KycSubmitter api, FlowScheduler worker,
                          DetectionState detectionState, RequestLog requestLog) {
        this.task = task;
        this.apiInfoHolder = apiInfoHolder;
        this.api = api;
        this.worker = worker;
        this.detectionState = detectionState;
        this.requestLog = requestLog;
    }

    public void start() {
        // The worker's callback writes to this exact object. If CaptureStore.reset() replaces the
        // model before the answer comes back, the flag goes to the old state and the current one
        // never sees it.
        final VerificationState state = task.model;
        final TextPair apiInfo = apiInfoHolder.result;
        if (apiInfo == null) {
            task.reportCode(ErrorCode3.NO_API_INFO);
            return;
        }
        // Both values are read once, before posting, so later changes to the state do not alter
        // the request in flight.
        final DocumentType2 documentType = state.session;
        final int method = state.retryCount;
        worker.post(new Action() {
            @Override
            public void run() {
                try {
                    ApiResponse2 response = api.fetchResult(apiInfo, documentType, method);
                    // Only 201 counts as success; for example, a 200 answer is reported as
                    // NETWORK_ERROR_INIT.
                    if (response.statusCode == 201) {
                        state.configLoaded = true;
                    } else {
                        task.reportCode(ErrorCode3.NETWORK_ERROR_INIT);
                    }
                } catch (Exception e) {
                    ErrorCode3 code = ErrorCode3.of(e);
                    // The generic NETWORK_ERROR is narrowed to NETWORK_ERROR_INIT so the screen
                    // can tell a failed start from a later failure. Every other mapped code passes
                    // through together with its cause.
                    task.reportError(code == ErrorCode3.NETWORK_ERROR ? ErrorCode3.NETWORK_ERROR_INIT : code, e);
                }
            }
        });
    }

    /** Starts the capture again from the beginning with the same document and method. */
    public void restart() {
        VerificationState state = task.model;
        state.flowStep = FlowStep.INIT_START;
        state.paused = false;
        state.frontProgress.reset();
        state.backProgress.reset();
        state.diagonalProgress.reset();
        state.error = null;
        state.cancelled = false;
        // configLoaded must be false before start() posts again; otherwise the capture could
        // resume before the new session is confirmed.
        state.configLoaded = false;
        state.isViewReady = true;
        // The detection state and request log are cleared before the new request, so no frame
        // results or logged requests from the old run carry over.
        detectionState.reset();
        requestLog.clear();
        start();
    }
}
