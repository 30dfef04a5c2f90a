/*
 * Bundles the fixed collaborators of front-side card tracking: capture state, warning vibration
 * and guard, detection state, timer, log sink and the KPI reporter for the timeout. Each is set
 * once in the constructor and never replaced, since all fields are final.
 */
package app.chip;

/**
 * Tracks the front side of the card across camera frames: the capture state, the warning
 * vibration and its guard, the detection state with the best frame, the phase timer, the log sink
 * and the 15-second capture timeout KPI.
 */
public final class FrontCardTracker {
    public final CaptureStore flow;
    public final VibratorHelper warningNotifier;
    public final MultiCardGuard multiCardGuard;
    public final DetectionState detectionState;
    public final ElapsedTimer timer;
    public final ChipLogMarker sink;
    public final KpiReporter timeoutScheduler;

    public FrontCardTracker(CaptureStore flow, VibratorHelper warningNotifier, MultiCardGuard multiCardGuard,
                            DetectionState detectionState, ElapsedTimer timer, ChipLogMarker sink, KpiReporter timeoutScheduler) {
        this.flow = flow;
        this.warningNotifier = warningNotifier;
        this.multiCardGuard = multiCardGuard;
        this.detectionState = detectionState;
        this.timer = timer;
        this.sink = sink;
        this.timeoutScheduler = timeoutScheduler;
    }
}
