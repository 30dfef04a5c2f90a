/*
 * upload picks the side's own FlowScheduler, records the start in the RequestLog and advances that
 * side's progress in the shared VerificationState. It then hands the image to the KycSubmitter.
 * The callback marks the log entry 2 on success, or 3 on failure, and a failure also reports a
 * network error to the CaptureStore.
 */
package app.chip;

/**
 * Uploads the captured card sides, each on its own thread (front, back, diagonal), and records
 * their progress in the upload log; a failed upload ends the capture with a network error.
 */
public final class ImageUploader {
    public final FlowScheduler frontDispatcher;
    public final FlowScheduler backDispatcher;
    public final FlowScheduler diagonalDispatcher;
    public final FlowScheduler mainDispatcher;
    public final KycSubmitter api;
    public final CaptureStore flow;
    public final RequestLog pending;
    public final DetectionState detectionState;

    public ImageUploader(FlowScheduler frontDispatcher, FlowScheduler backDispatcher, FlowScheduler diagonalDispatcher,
                         FlowScheduler mainDispatcher, KycSubmitter api, CaptureStore flow, RequestLog pending,
                         DetectionState detectionState) {
        this.frontDispatcher = frontDispatcher;
        this.backDispatcher = backDispatcher;
        this.diagonalDispatcher = diagonalDispatcher;
        this.mainDispatcher = mainDispatcher;
        this.api = api;
        this.flow = flow;
        this.pending = pending;
        this.detectionState = detectionState;
    }

    /** Starts the upload of one side and moves that side on to its end state. */
    public final void upload(RotatedImage image, final FaceDirection side) {
        pending.started(side);
        // Any side other than FRONT or BACK, the diagonal one included, uses the diagonal
        // dispatcher.
        FlowScheduler dispatcher = side == FaceDirection.FRONT ? frontDispatcher
                : side == FaceDirection.BACK ? backDispatcher : diagonalDispatcher;
        // Progress advances when the request starts, not when it finishes, so a side has already
        // moved on even if its upload later fails.
        sideProgress(side).advance();
        api.sendRequest(side, image, dispatcher, mainDispatcher).retryTask(new TaskCallback() {
            @Override
            public void onError(Throwable th) {
                pending.mark(side, 3);
                flow.reportError(ErrorCode3.NETWORK_ERROR, th);
            }

            @Override
            public void run() {
                pending.mark(side, 2);
            }
        });
    }

    /**
     * Uses the same three-way choice as the dispatcher, so a side's scheduler and its progress
     * object always belong to the same side.
     */
    private CardDetector2 sideProgress(FaceDirection side) {
        VerificationState state = flow.model;
        return side == FaceDirection.FRONT ? state.frontProgress
                : side == FaceDirection.BACK ? state.backProgress : state.diagonalProgress;
    }
}
