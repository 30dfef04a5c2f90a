/*
 * Seven-step flow where next() moves START → SHOW_TOAST → FACE_FRAME_OFF and FACE_FRAME_ON → OK →
 * WAITING → END. next() returns FACE_FRAME_OFF and END unchanged, so leaving FACE_FRAME_OFF
 * requires a transition made outside this enum. Several predicates test ordinals, so reordering
 * the constants changes their answers.
 */
package app.chip;

public enum FlowState implements Flow {
    START,
    SHOW_TOAST,
    FACE_FRAME_OFF,
    FACE_FRAME_ON,
    OK,
    WAITING,
    END;

    /**
     * Switches on the ordinal; the default case cannot be reached with the seven declared
     * constants.
     */
    @Override
    public final Flow next() {
        Flow earlyFlow;
        switch (ordinal()) {
            case 0:
                earlyFlow = SHOW_TOAST;
                break;
            case 1:
                earlyFlow = FACE_FRAME_OFF;
                break;
            case 3:
                earlyFlow = OK;
                break;
            case 4:
                earlyFlow = WAITING;
                break;
            case 5:
                earlyFlow = END;
                break;
            case 2:
            case 6:
                earlyFlow = this;
                break;
            default:
                throw new IllegalArgumentException("Unknown flow = " + this);
        }
        return earlyFlow;
    }

    @Override
    public final boolean isEnd() {
        // Ordinal 6 is END.
        return ordinal() == 6;
    }

    @Override
    public final boolean isStart() {
        return this == START;
    }

    @Override
    public final boolean isFaceFrame() {
        int ordinal = ordinal();
        // True for START, SHOW_TOAST, FACE_FRAME_OFF and FACE_FRAME_ON, which are ordinals 0 to 3.
        return ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    @Override
    public final boolean isFaceFrameOn() {
        return this == FACE_FRAME_ON;
    }

    @Override
    public final boolean isOptionalStep() {
        return this == WAITING;
    }

    @Override
    public final boolean isOk() {
        return this == OK;
    }

    @Override
    public final boolean isShowToast() {
        return this == SHOW_TOAST;
    }

    @Override
    public final boolean isFaceFrameOff() {
        return this == FACE_FRAME_OFF;
    }

    @Override
    public final boolean isInProgress() {
        int ordinal = ordinal();
        // True for SHOW_TOAST, both face-frame steps and WAITING; START, OK and END are not
        // counted as in progress.
        return ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 5;
    }
}
