package app.chip;

import app.analytics2.RequestTask;

/**
 * Tracks the front side of the card in the camera frames: the shared state task, the clock store,
 * the warning vibration, the guard against several cards, the detection state, the stage timer
 * and the log sink.
 */
public final class FrontCardTracker {
    public final ActionTask flow;
    public final TaskDispatcher settings;
    public final VibratorHelper warningNotifier;
    public final RequestTask multiCardGuard;
    public final DetectionState detectionState;
    public final ElapsedTimer timer;
    public final ChipLogMarker sink;
    public final KpiReporter timeoutScheduler;

    public FrontCardTracker(ActionTask flow, TaskDispatcher settings, VibratorHelper warningNotifier, RequestTask multiCardGuard,
            DetectionState detectionState, ElapsedTimer timer, ChipLogMarker sink) {
        this.flow = flow;
        this.settings = settings;
        this.warningNotifier = warningNotifier;
        this.multiCardGuard = multiCardGuard;
        this.detectionState = detectionState;
        this.timer = timer;
        this.sink = sink;
        this.timeoutScheduler = (KpiReporter) ChipUtils2.getMainExecutor(sink);
    }
}
