/*
 * Keeps the start recorder, capture store, timer and log sink, all final and set once, that the
 * per-frame timeout check reads.
 */
package app.chip;

/**
 * Checks the document screen's timeout on each frame and reports it, with the timing KPI of the
 * phase it happened in.
 */
public final class ScreenTimeout {
    public final ElapsedStartRecorder gate;
    public final CaptureStore flow;
    public final ElapsedTimer timer;
    public final ChipLogMarker sink;

    public ScreenTimeout(ElapsedStartRecorder gate, CaptureStore flow, ElapsedTimer timer, ChipLogMarker sink) {
        this.gate = gate;
        this.flow = flow;
        this.timer = timer;
        this.sink = sink;
    }
}
