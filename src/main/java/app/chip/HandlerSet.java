/*
 * Bundles the document capture's per-frame workers into one value that can be passed around; every
 * field is final and is set once in the constructor. The card trackers, cropper, evaluator,
 * uploader and poller are held next to one CaptureStore and one DetectionState, so every holder of
 * the set reaches the same shared capture and detection state objects.
 */
package app.chip;

/**
 * The per-frame workers of the document capture: one tracker per card side, the cropper, the
 * quality evaluator, the uploader and the poller for the end of the uploads, with the capture
 * state and the detection state they share.
 */
public final class HandlerSet {
    public final FrontCardTracker frontTracker;
    public final DiagonalCardTracker diagonalTracker;
    public final BackCardTracker backTracker;
    public final FrameProcessor frameCropper;
    public final QualityEvaluator qualityEvaluator;
    public final ImageUploader imageUploader;
    public final VerificationPoller verifier;
    public final CaptureStore store;
    public final DetectionState detectionState;

    public HandlerSet(FrontCardTracker frontTracker, DiagonalCardTracker diagonalTracker, BackCardTracker backTracker,
                      FrameProcessor frameCropper, QualityEvaluator qualityEvaluator, ImageUploader imageUploader,
                      VerificationPoller verifier, CaptureStore store, DetectionState detectionState) {
        this.frontTracker = frontTracker;
        this.diagonalTracker = diagonalTracker;
        this.backTracker = backTracker;
        this.frameCropper = frameCropper;
        this.qualityEvaluator = qualityEvaluator;
        this.imageUploader = imageUploader;
        this.verifier = verifier;
        this.store = store;
        this.detectionState = detectionState;
    }
}
