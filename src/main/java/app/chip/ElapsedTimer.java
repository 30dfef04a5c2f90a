package app.chip;

import android.os.SystemClock;

/**
 * Measures the capture phases for the "kpiCvHigh" timing KPIs from the marks in
 * {@link #marks}. Phases: 1 guide, 2 pre, 3 high, 4 middle, 0 before the start.
 */
public final class ElapsedTimer {
    public final BiometricManager clock;
    public ElapsedTimerState marks = new ElapsedTimerState();

    public ElapsedTimer(BiometricManager clock) {
        this.clock = clock;
    }

    /** The latest phase that has a start mark. */
    public int getPhase() {
        if (marks.timedOutAt != 0L) {
            return 4;
        }
        if (marks.qualityCheckedAt != 0L) {
            return 3;
        }
        if (marks.preStartedAt != 0L) {
            return 2;
        }
        return marks.startedAt != 0L ? 1 : 0;
    }

    /** Time since the capture started. */
    public long getElapsed() {
        return SystemClock.elapsedRealtime() - marks.startedAt;
    }

    /** Time since the current phase started (0 before the start). */
    public long getStageElapsed() {
        long now = SystemClock.elapsedRealtime();
        switch (getPhase()) {
            case 1:
                return now - marks.startedAt;
            case 2:
                return now - marks.preStartedAt;
            case 3:
                return now - marks.qualityCheckedAt;
            case 4:
                return now - marks.timedOutAt;
            default:
                return 0L;
        }
    }

    public long elapsedSinceStart() {
        return getElapsed();
    }

    public long elapsedSinceLastEvent() {
        return getStageElapsed();
    }

    /** The guide toast was dismissed: the card search (pre phase) starts now. */
    public void markPreStart() {
        marks.preStartedAt = SystemClock.elapsedRealtime();
    }
}
