/*
 * A mutable holder of four phase start times; all begin at 0, and nothing in this class sets them.
 */
package app.chip;

/**
 * Start marks (elapsed realtime, 0 = not reached) of the four capture phases measured by the
 * capture KPIs: guide, pre (card search after the guide toast), high (quality check passed) and
 * middle (the quality check took over 15 s).
 */
public final class ElapsedTimerState {
    public long startedAt;
    public long preStartedAt;
    public long qualityCheckedAt;
    public long timedOutAt;
}
