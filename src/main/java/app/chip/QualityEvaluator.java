package app.chip;

/**
 * Judges the quality of a captured card image: the clock store, the quality checker, the shared
 * state task, the crop store, the detection state, the stage timer and the log sink.
 */
public final class QualityEvaluator {
    public final TaskDispatcher settings;
    public final CardQualityChecker checker;
    public final ActionTask flow;
    public final TaskDispatcher cropStore;
    public final DetectionState detectionState;
    public final ElapsedTimer timer;
    public final ChipLogMarker sink;

    public QualityEvaluator(TaskDispatcher settings, CardQualityChecker checker, ActionTask flow, TaskDispatcher cropStore,
            DetectionState detectionState, ElapsedTimer timer, ChipLogMarker sink) {
        this.settings = settings;
        this.checker = checker;
        this.flow = flow;
        this.cropStore = cropStore;
        this.detectionState = detectionState;
        this.timer = timer;
        this.sink = sink;
    }
}
