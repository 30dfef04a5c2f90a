/*
 * Bundles the collaborators a card crop is judged with; the constructor stores all six as final
 * references, so each evaluator stays bound to one checker, one capture store and one detection
 * state for its whole life, and no argument is checked for null here.
 */
package app.chip;

/**
 * Judges each card crop: the quality checker, the capture state, the crop of the current frame,
 * the detection state with the best frame, the phase timer and the log sink.
 */
public final class QualityEvaluator {
    public final CardQualityChecker checker;
    public final CaptureStore flow;
    public final CardCrop cropStore;
    public final DetectionState detectionState;
    public final ElapsedTimer timer;
    public final ChipLogMarker sink;

    public QualityEvaluator(CardQualityChecker checker, CaptureStore flow, CardCrop cropStore,
                            DetectionState detectionState, ElapsedTimer timer, ChipLogMarker sink) {
        this.checker = checker;
        this.flow = flow;
        this.cropStore = cropStore;
        this.detectionState = detectionState;
        this.timer = timer;
        this.sink = sink;
    }
}
