/*
 * Linear flow of screens for reading an identity chip and then capturing images, from START to
 * END. next walks the constants in declaration order and stays at END once reached. previous moves
 * back only from a few steps and returns null elsewhere. Several checks compare ordinal numbers
 * instead of constants, so reordering or inserting constants silently changes their meaning.
 */
package app.chip;

public enum ChipFlowStep implements ChipStepContract {
    START,
    CHIP_READING_GUIDELINE,
    CHIP_PIN_INPUT,
    CHIP_READING_EXPLANATION_FIRST,
    CHIP_READING_EXPLANATION_SECOND,
    CHIP_READING_EXPLANATION_THIRD,
    SEND_CHIP_DATA,
    CAPTURE_GUIDELINE,
    CAPTURE_DURING,
    END;

    @Override
    public final boolean isFirstExplanation() {
        return this == CHIP_READING_EXPLANATION_FIRST;
    }

    @Override
    public final boolean isSecondExplanation() {
        return this == CHIP_READING_EXPLANATION_SECOND;
    }

    @Override
    public final boolean isThirdExplanation() {
        // Ordinal 5 is CHIP_READING_EXPLANATION_THIRD, so this matches the same constant an
        // identity check would.
        return ordinal() == 5;
    }

    @Override
    public final boolean isReadingStep() {
        int ordinal = ordinal();
        // Ordinals 4 and 5 are the second and third explanation steps; both count as reading.
        return ordinal == 4 || ordinal == 5;
    }

    @Override
    public final boolean isReadStart() {
        return ordinal() == 4;
    }

    @Override
    public final boolean isSendStep() {
        return this == SEND_CHIP_DATA;
    }

    @Override
    public final boolean isCapturing() {
        return this == CAPTURE_DURING;
    }

    @Override
    public final boolean isIdleStep() {
        int ordinal = ordinal();
        // Ordinals 0 to 3 cover START through the first explanation, and ordinal 9 is END.
        return ordinal == 9 || ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    @Override
    public final ChipStepContract next() {
        ChipFlowStep chipFlowStep = END;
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
                return CAPTURE_GUIDELINE;
            case 7:
                return CAPTURE_DURING;
            case 8:
                // CAPTURE_DURING (8) and END (9) both lead to END, so calling next on END keeps
                // returning END and does not throw.
                return chipFlowStep;
            case 9:
                return chipFlowStep;
            default:
                throw new IllegalArgumentException(("Unknown flow = " + this));
        }
    }

    @Override
    public final boolean isEnd() {
        return this == END;
    }

    @Override
    public final boolean isBoundary() {
        int ordinal = ordinal();
        return ordinal == 0 || ordinal == 9;
    }

    @Override
    public final ChipStepContract previous() {
        // Going back from the second or third explanation jumps straight to the first one. The
        // first explanation goes back to PIN input, and PIN input goes back to the guideline.
        // CAPTURE_DURING goes back to CAPTURE_GUIDELINE. START, CHIP_READING_GUIDELINE,
        // SEND_CHIP_DATA, CAPTURE_GUIDELINE and END give null.
        ChipFlowStep chipFlowStep = CHIP_READING_EXPLANATION_FIRST;
        int ordinal = ordinal();
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal == 4 || ordinal == 5) {
                    return chipFlowStep;
                }
                if (ordinal != 8) {
                    return null;
                }
                return ChipFlowStep.CAPTURE_GUIDELINE;
            }
            return ChipFlowStep.CHIP_PIN_INPUT;
        }
        return ChipFlowStep.CHIP_READING_GUIDELINE;
    }


}
