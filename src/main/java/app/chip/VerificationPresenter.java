/*
 * Groups the objects one document capture needs and builds detectionReset from the same detection
 * state, store and frame info that resetCapture clears. Every field is final and set once in the
 * constructor, so the presenter and the screen share the same instances for the whole capture.
 */
package app.chip;

/**
 * The parts of one document capture that the presenter and its screen share: the capture state,
 * what the screen shows for the current frame, the frame placement, the session start, the screen
 * timeout, the reporters that end the capture, and what a reset clears.
 */
public final class VerificationPresenter {
    public final CaptureStore store;
    /**
     * Created here rather than passed in, and resetCapture leaves it untouched.
     */
    public final CaptureProgress progress = new CaptureProgress();
    public final FrameUseCase frameUseCase;
    public final CaptureStarter captureStarter;
    public final ScreenTimeout timingUseCase;
    public final SessionErrorReporter cancelReporter;
    public final FlowContext completeReporter;
    public final ChipStateHandler uploadUseCase;
    public final DetectionState detectionState;
    public final ViewLocationInfo frameInfo;
    public final ElapsedStartRecorder screenTimeout;
    public final RequestLog requestLog;
    /** What a cancel clears: the detection state, the capture store and the frame placement. */
    public final StateBundle detectionReset;

    public VerificationPresenter(CaptureStore store, FrameUseCase frameUseCase, CaptureStarter captureStarter,
                                 ScreenTimeout timingUseCase, SessionErrorReporter cancelReporter,
                                 FlowContext completeReporter, ChipStateHandler uploadUseCase,
                                 DetectionState detectionState, ViewLocationInfo frameInfo,
                                 ElapsedStartRecorder screenTimeout, RequestLog requestLog) {
        this.store = store;
        this.frameUseCase = frameUseCase;
        this.captureStarter = captureStarter;
        this.timingUseCase = timingUseCase;
        this.cancelReporter = cancelReporter;
        this.completeReporter = completeReporter;
        this.uploadUseCase = uploadUseCase;
        this.detectionState = detectionState;
        this.frameInfo = frameInfo;
        this.screenTimeout = screenTimeout;
        this.requestLog = requestLog;
        // The bundle receives the same three instances that resetCapture clears, in the same
        // order.
        this.detectionReset = new StateBundle(detectionState, store, frameInfo);
    }

    /**
     * Clears the images, the capture state and the frame geometry, so the next capture starts
     * clean; used when a capture ends and on cancel.
     */
    public void resetCapture() {
        detectionState.reset();
        store.reset();
        // Detection state and store are reset before the frame geometry, which has no reset of its
        // own here, so its three fields are cleared directly.
        frameInfo.previewWidth = 0;
        frameInfo.cropRect = null;
        frameInfo.cardRect = null;
    }
}
