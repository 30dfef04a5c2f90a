/*
 * Steps of a chip reading flow. next() moves forward from START through the guideline, PIN input,
 * three explanations and the data send to END, and previous() moves backward. The predicate
 * methods sort each step into a kind by identity or by ordinal. Because several checks use ordinal
 * numbers, reordering or inserting constants changes their answers.
 */
package app.chip;

public enum ChipReadingStep4 implements ChipStepContract {
    START,
    CHIP_READING_GUIDELINE,
    CHIP_PIN_INPUT,
    CHIP_READING_EXPLANATION_FIRST,
    CHIP_READING_EXPLANATION_SECOND,
    CHIP_READING_EXPLANATION_THIRD,
    SEND_CHIP_DATA,
    END;

    ChipReadingStep4() {
    }

    @Override
    public final ChipStepContract next() {
        // SEND_CHIP_DATA and END both advance to END, so END is a fixed point and repeated calls
        // past the send step stay there.
        switch (ordinal()) {
            default: {
                throw new IllegalArgumentException("Unknown flow = " + this);
            }
            case 0: {
                return CHIP_READING_GUIDELINE;
            }
            case 1: {
                return CHIP_PIN_INPUT;
            }
            case 2: {
                return CHIP_READING_EXPLANATION_FIRST;
            }
            case 3: {
                return CHIP_READING_EXPLANATION_SECOND;
            }
            case 4: {
                return CHIP_READING_EXPLANATION_THIRD;
            }
            case 5: {
                return SEND_CHIP_DATA;
            }
            case 6: 
            case 7: 
        }
        return END;
    }

    @Override
    public final boolean isEnd() {
        if (this == END) {
            return true;
        }
        return false;
    }

    @Override
    public final ChipStepContract previous() {
        // Only the PIN input and the three explanations have a predecessor; START,
        // CHIP_READING_GUIDELINE, SEND_CHIP_DATA and END return null. Both the second and the
        // third explanation go back to the first, so going back from the third skips the second.
        switch (ordinal()) {
            default: {
                return null;
            }
            case 2: {
                return CHIP_READING_GUIDELINE;
            }
            case 3: {
                return CHIP_PIN_INPUT;
            }
            case 4: 
            case 5: 
        }
        return CHIP_READING_EXPLANATION_FIRST;
    }

    @Override
    public final boolean isSecondExplanation() {
        if (this == CHIP_READING_EXPLANATION_SECOND) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isIdleStep() {
        // True for START, the guideline, PIN input, the first explanation and END; the second and
        // third explanations and the send step are not idle.
        switch (ordinal()) {
            default: {
                return false;
            }
            case 0: 
            case 1: 
            case 2: 
            case 3: 
            case 7: 
        }
        return true;
    }

    @Override
    public final boolean isFirstExplanation() {
        if (this == CHIP_READING_EXPLANATION_FIRST) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isReadingStep() {
        // True only for the second and third explanations, ordinals 4 and 5.
        switch (ordinal()) {
            default: {
                return false;
            }
            case 4: 
            case 5: 
        }
        return true;
    }

    @Override
    public final boolean isSendStep() {
        if (this == SEND_CHIP_DATA) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isReadStart() {
        // Ordinal 4 is CHIP_READING_EXPLANATION_SECOND, so reading starts at the same step that
        // isSecondExplanation reports.
        if (ordinal() == 4) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isThirdExplanation() {
        if (ordinal() == 5) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isCapturing() {
        return false;
    }

    @Override
    public final boolean isBoundary() {
        switch (ordinal()) {
            default: {
                return false;
            }
            case 0: 
            case 7: 
        }
        return true;
    }
}
