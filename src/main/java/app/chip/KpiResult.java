/*
 * Pairs a 1-based measurement kind with its timings, and maps each kind to the event name that
 * PayloadSigner writes as eventId.
 */
package app.chip;

/**
 * One timing KPI of the capture screens ("kpiCvHigh"): which measurement it is and its timings.
 */
public final class KpiResult {
    /**
     * Order is the contract: kind n reads index n - 1, so inserting or moving a name changes the
     * event of every later kind.
     */
    private static final String[] EVENT_NAMES = {
            "cv_guide_start", "cv_guide_cancel", "cv_guide_timeout",
            "cv_pre_start", "cv_pre_cancel", "cv_pre_timeout",
            "cv_high_start", "cv_high_complete", "cv_high_cancel", "cv_high_timeout",
            "cv_middle_start", "cv_middle_complete", "cv_middle_cancel", "cv_middle_timeout",
    };

    /** Kind of measurement, 1 to 14; see {@link #eventName(int)}. */
    public final int statusCode;
    public final TimingRecord timingRecord;

    public KpiResult(int kpiType, TimingRecord timingRecord) {
        this.statusCode = kpiType;
        this.timingRecord = timingRecord;
    }

    /**
     * The event name of a measurement kind: 1 cv_guide_start ... 14 cv_middle_timeout.
     *
     * @throws IllegalArgumentException for a kind outside 1..14
     */
    public static String eventName(int kpiType) {
        // The bounds follow the table length, so kind 0 or kind 15 is rejected; kind 7, for
        // example, reads index 6, cv_high_start.
        if (kpiType < 1 || kpiType > EVENT_NAMES.length) {
            throw new IllegalArgumentException("Unknown KPI type " + kpiType);
        }
        return EVENT_NAMES[kpiType - 1];
    }
}
