package app.chip;

import app.analytics2.RequestTask;

/**
 * Tracks the diagonal view of the card in the camera frames: the shared state task, the clock store, the
 * warning vibration, the guard against several cards and the log sink.
 */
public final class DiagonalCardTracker {
    public final ActionTask flow;
    public final TaskDispatcher settings;
    public final VibratorHelper warningNotifier;
    public final RequestTask multiCardGuard;
    public final ChipLogMarker sink;

    public DiagonalCardTracker(ActionTask flow, TaskDispatcher settings, VibratorHelper warningNotifier, RequestTask multiCardGuard, ChipLogMarker sink) {
        this.flow = flow;
        this.settings = settings;
        this.warningNotifier = warningNotifier;
        this.multiCardGuard = multiCardGuard;
        this.sink = sink;
    }
}
