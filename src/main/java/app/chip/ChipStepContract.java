/*
 * Describes one step of the chip-reading flow through predicates that classify it and
 * next/previous moves. The three default methods only forward, so an implementation supplies just
 * the abstract ones.
 */
package app.chip;

/**
 * One screen step of a chip-reading flow (driver's license, My Number card, residence card).
 * Steps run START, guideline, PIN input, three explanation screens, sending the chip data,
 * (residence card only: capture guideline and capture), END.
 */
public interface ChipStepContract extends ReadableMarker {
    /** The flow is over. */
    boolean isEnd();

    /** START or END, the steps the stepper passes through without user input. */
    boolean isBoundary();

    /** The residence card's capture is running; always false for the other cards. */
    boolean isCapturing();

    /** START, guideline, PIN input, first explanation or END: the reader is not in use. */
    boolean isIdleStep();

    /** The chip data is being sent. */
    boolean isSendStep();

    /** Second or third explanation: the reader is armed or reading. */
    boolean isReadingStep();

    /**
     * On this step isIdleStep is true and isReadingStep is false.
     */
    boolean isFirstExplanation();

    boolean isSecondExplanation();

    /**
     * Together with isSecondExplanation, these are the only steps on which isReadingStep is true.
     */
    boolean isThirdExplanation();

    /** The step on which the reading dialog starts (the second explanation). */
    boolean isReadStart();

    /** The following step; END stays END. */
    ChipStepContract next();

    /** The step the back button returns to, or null when back leaves the flow. */
    ChipStepContract previous();

    /** The step has ended (same as {@link #isEnd()}). */
    default boolean isFinished() {
        // Because this only forwards, overriding isEnd changes this result too.
        return isEnd();
    }

    /** The step waits for the chip data send to finish (same as {@link #isSendStep()}). */
    default boolean isInProgress() {
        return isSendStep();
    }

    /** The step that follows when this one is done (same as {@link #next()}). */
    default ChipStepContract resolve() {
        // On END this returns END, because next keeps END in place.
        return next();
    }
}
