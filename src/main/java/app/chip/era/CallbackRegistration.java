package app.chip.era;

import app.chip.JapaneseEra;

/**
 * One row of the era table of {@link app.chip.ChipInputType}: the label shown in the picker, the
 * era year, the era and the western year (the field names the input dialog reads).
 */
public final class CallbackRegistration {
    public final String tag;
    /** The year within the era (1 for 元年). */
    public final int sessionId;
    /** The era. */
    public final JapaneseEra activity;
    /** The western year. */
    public final int mode;

    public CallbackRegistration(String tag, int sessionId, JapaneseEra activity, int mode) {
        this.tag = tag;
        this.sessionId = sessionId;
        this.activity = activity;
        this.mode = mode;
    }
}
