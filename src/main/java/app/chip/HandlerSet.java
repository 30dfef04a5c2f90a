package app.chip;

/**
 * The frame handlers of the card capture screen, in the order the camera frames pass them.
 */
public final class HandlerSet {
    public final FrontCardTracker frontTracker;
    public final DiagonalCardTracker diagonalTracker;
    public final BackCardTracker backTracker;
    public final FrameProcessor frameCropper;
    public final ActionTask imageStore;
    public final VerificationPoller verifier;
    public final ImageUploader imageUploader;
    public final QualityEvaluator qualityEvaluator;

    public HandlerSet(FrontCardTracker frontTracker, DiagonalCardTracker diagonalTracker, BackCardTracker backTracker,
            FrameProcessor frameCropper, ActionTask imageStore, VerificationPoller verifier, ImageUploader imageUploader,
            QualityEvaluator qualityEvaluator) {
        this.frontTracker = frontTracker;
        this.diagonalTracker = diagonalTracker;
        this.backTracker = backTracker;
        this.frameCropper = frameCropper;
        this.imageStore = imageStore;
        this.verifier = verifier;
        this.imageUploader = imageUploader;
        this.qualityEvaluator = qualityEvaluator;
    }
}
