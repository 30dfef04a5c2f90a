/*
 * Groups the four collaborators the back-side frame handling needs into one object. These are the
 * capture store, the vibration helper, the multiple-card guard and the log sink, all final and set
 * once in the constructor.
 */
package app.chip;

/**
 * Tracks the back side of the card across camera frames: the capture state, the warning vibration
 * when several cards are seen, the guard against repeating that warning, and the log sink.
 */
public final class BackCardTracker {
    public final CaptureStore flow;
    public final VibratorHelper warningNotifier;
    public final MultiCardGuard multiCardGuard;
    public final ChipLogMarker sink;

    public BackCardTracker(CaptureStore flow, VibratorHelper warningNotifier, MultiCardGuard multiCardGuard, ChipLogMarker sink) {
        this.flow = flow;
        this.warningNotifier = warningNotifier;
        this.multiCardGuard = multiCardGuard;
        this.sink = sink;
    }
}
