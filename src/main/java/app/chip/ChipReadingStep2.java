/*
 * Defines the chip-reading steps in order and answers navigation and classification questions
 * about each one. Most checks compare ordinal(), so reordering or inserting constants changes
 * next, previous and every ordinal-based predicate.
 */
package app.chip;

public enum ChipReadingStep2 implements ChipStepContract {
    START,
    CHIP_READING_GUIDELINE,
    CHIP_PIN_INPUT,
    CHIP_READING_EXPLANATION_FIRST,
    CHIP_READING_EXPLANATION_SECOND,
    CHIP_READING_EXPLANATION_THIRD,
    SEND_CHIP_DATA,
    END;

    @Override
    public final ChipStepContract next() {
        ChipReadingStep2 end = END;
        // Each step moves to the one declared after it. SEND_CHIP_DATA and END both lead to END,
        // so repeated next calls stay there.
        switch (ordinal()) {
            case 0:
                return CHIP_READING_GUIDELINE;
            case 1:
                return CHIP_PIN_INPUT;
            case 2:
                return CHIP_READING_EXPLANATION_FIRST;
            case 3:
                return CHIP_READING_EXPLANATION_SECOND;
            case 4:
                return CHIP_READING_EXPLANATION_THIRD;
            case 5:
                return SEND_CHIP_DATA;
            case 6:
            case 7:
                return end;
            default:
                throw new IllegalArgumentException("Unknown flow = " + this);
        }
    }

    @Override
    public final boolean isEnd() {
        return this == END;
    }

    @Override
    public final ChipStepContract previous() {
        ChipReadingStep2 firstExplanation = CHIP_READING_EXPLANATION_FIRST;
        int ordinal = ordinal();
        // Backs up one step only from the PIN input and the explanations. PIN input goes to the
        // guideline, the first explanation goes to PIN input, and the second or third explanation
        // goes to the first; every other step returns null.
        if (ordinal != 2) {
            if (ordinal != 3) {
                return ordinal != 4 && ordinal != 5 ? null : firstExplanation;
            }
            return CHIP_PIN_INPUT;
        }
        return CHIP_READING_GUIDELINE;
    }

    @Override
    public final boolean isSecondExplanation() {
        return this == CHIP_READING_EXPLANATION_SECOND;
    }

    @Override
    public final boolean isIdleStep() {
        int ordinal = ordinal();
        // True for END, START, guideline, PIN input and the first explanation.
        return ordinal == 7 || ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    @Override
    public final boolean isFirstExplanation() {
        return this == CHIP_READING_EXPLANATION_FIRST;
    }

    @Override
    public final boolean isReadingStep() {
        int ordinal = ordinal();
        // True for the second and third explanations.
        return ordinal == 4 || ordinal == 5;
    }

    @Override
    public final boolean isSendStep() {
        return this == SEND_CHIP_DATA;
    }

    @Override
    public final boolean isReadStart() {
        // Ordinal 4 is the second explanation, so this matches isSecondExplanation.
        return ordinal() == 4;
    }

    @Override
    public final boolean isThirdExplanation() {
        return ordinal() == 5;
    }

    @Override
    public final boolean isBoundary() {
        int ordinal = ordinal();
        return ordinal == 0 || ordinal == 7;
    }

    @Override
    public final boolean isCapturing() {
        return false;
    }
}
