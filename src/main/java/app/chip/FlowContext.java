package app.chip;

/**
 * What ending a capture needs: the screen result, the capture state, the log sink and the
 * capture timeout KPI to cancel.
 */
public final class FlowContext {
    public final Settings2 config;
    public final CaptureStore handler;
    public final ChipLogMarker sink;
    public final KpiReporter timeoutScheduler;

    public FlowContext(Settings2 config, CaptureStore handler, ChipLogMarker sink, KpiReporter timeoutScheduler) {
        this.config = config;
        this.handler = handler;
        this.sink = sink;
        this.timeoutScheduler = timeoutScheduler;
    }
}
