/*
 * Holds the terms screen's mutable state between steps; nothing here enforces the order of the
 * steps.
 */
package app.chip;

/**
 * State of the terms screen: the current step, the colours, the fetched terms and the last error.
 * Steps: {@link #STEP_START}, {@link #STEP_FETCH}, {@link #STEP_SHOW}, {@link #STEP_AGREE}.
 */
public final class TermsState {
    public static final int STEP_START = 1;
    public static final int STEP_FETCH = 2;
    public static final int STEP_SHOW = 3;
    public static final int STEP_AGREE = 4;

    /**
     * Starts at STEP_START, the same step that reset returns to.
     */
    public int step = STEP_START;
    public ThemeSettings settings;
    public TermsInfo terms;
    public TermsError error;

    /** Back to the start, with no terms and no error. */
    public void reset() {
        step = STEP_START;
        // Reset also drops the colours, so they stay null until they are set again.
        settings = null;
        terms = null;
        error = null;
    }
}
