/*
 * Defines the chip-reading flow as ordered steps: START, a guideline, PIN input, three explanation
 * screens, sending the chip data, then END. next() walks them strictly in declaration order and
 * stays on END once it gets there. previous() backs up one step, except that the third explanation
 * goes back to the first. The boolean predicates sort the steps into groups: boundary (START and
 * END), idle, reading (second and third explanation) and send.
 */
package app.chip;

public enum ChipReadingFlow implements ChipStepContract {
    // #region start
    START,
    // #endregion

    // #region chip reading
    CHIP_READING_GUIDELINE,
    CHIP_PIN_INPUT,
    CHIP_READING_EXPLANATION_FIRST,
    CHIP_READING_EXPLANATION_SECOND,
    CHIP_READING_EXPLANATION_THIRD,
    // #endregion

    // #region send data
    SEND_CHIP_DATA,
    // #endregion

    // #region end
    END;
    // #endregion

    // #region implementations
    @Override
    public boolean isEnd() {
        return this == END;
    }

    @Override
    public boolean isBoundary() {
        switch (this) {
            case START: return true;
            case END: return true;
            default: return false;
        }
    }

    @Override
    public boolean isCapturing() {
        return false;
    }

    /**
     * Only SEND_CHIP_DATA and the second and third explanations are not idle.
     */
    @Override
    public boolean isIdleStep() {
        switch (this) {
            case START:
            case CHIP_READING_GUIDELINE:
            case CHIP_PIN_INPUT:
            case CHIP_READING_EXPLANATION_FIRST:
            case END:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isSendStep() {
        return this == SEND_CHIP_DATA;
    }

    @Override
    public boolean isReadingStep() {
        switch (this) {
            case CHIP_READING_EXPLANATION_SECOND: return true;
            case CHIP_READING_EXPLANATION_THIRD: return true;
            default: return false;
        }
    }

    @Override
    public boolean isFirstExplanation() {
        return this == CHIP_READING_EXPLANATION_FIRST;
    }

    @Override
    public boolean isSecondExplanation() {
        return this == CHIP_READING_EXPLANATION_SECOND;
    }

    @Override
    public boolean isThirdExplanation() {
        return this == CHIP_READING_EXPLANATION_THIRD;
    }

    /**
     * Matches exactly the same step as isSecondExplanation.
     */
    @Override
    public boolean isReadStart() {
        return this == CHIP_READING_EXPLANATION_SECOND;
    }

    @Override
    public ChipStepContract next() {
        switch (this) {
            case START: return CHIP_READING_GUIDELINE;
            case CHIP_READING_GUIDELINE: return CHIP_PIN_INPUT;
            case CHIP_PIN_INPUT: return CHIP_READING_EXPLANATION_FIRST;
            case CHIP_READING_EXPLANATION_FIRST: return CHIP_READING_EXPLANATION_SECOND;
            case CHIP_READING_EXPLANATION_SECOND: return CHIP_READING_EXPLANATION_THIRD;
            case CHIP_READING_EXPLANATION_THIRD: return SEND_CHIP_DATA;
            case SEND_CHIP_DATA: return END;
            case END: return END;
        }

        // Every declared constant returns from the switch above, so this is reached only if a
        // constant is added without a case.
        throw new IllegalArgumentException("Unknown flow = " + this);
    }

    @Override
    public ChipStepContract previous() {
        switch (this) {
            case CHIP_PIN_INPUT: return CHIP_READING_GUIDELINE;
            case CHIP_READING_EXPLANATION_FIRST: return CHIP_PIN_INPUT;
            case CHIP_READING_EXPLANATION_SECOND: return CHIP_READING_EXPLANATION_FIRST;
            // Going back from the third explanation skips the second and lands on the first.
            case CHIP_READING_EXPLANATION_THIRD: return CHIP_READING_EXPLANATION_FIRST;
        }

        // START, CHIP_READING_GUIDELINE, SEND_CHIP_DATA and END have no previous step, so callers
        // must handle null.
        return null;
    }
    // #endregion
}
