/*
 * Steps of a face capture flow, from START through a toast and the face frame states to OK and
 * END. next() advances the flow, and the predicates classify steps by identity or by ordinal.
 */
package app.chip;

public enum FaceFlowStep implements Flow {
    START,
    SHOW_TOAST,
    FACE_FRAME_OFF,
    FACE_FRAME_ON,
    OK,
    END;

    private FaceFlowStep() {
    }

    @Override
    public final Flow next() {
        // FACE_FRAME_OFF and END return themselves, so next() does not move from FACE_FRAME_OFF to
        // FACE_FRAME_ON; only FACE_FRAME_ON advances to OK.
        switch (ordinal()) {
            default: {
                throw new IllegalArgumentException("Unknown flow = " + this);
            }
            case 0: {
                return SHOW_TOAST;
            }
            case 1: {
                return FACE_FRAME_OFF;
            }
            case 3: {
                return OK;
            }
            case 4: {
                return END;
            }
            case 2: 
            case 5: 
        }
        return this;
    }

    @Override
    public final boolean isEnd() {
        if (ordinal() == 5) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isStart() {
        if (this == START) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isFaceFrame() {
        // Both frame states count as face frame steps; START, SHOW_TOAST, OK and END return false.
        switch (ordinal()) {
            default: {
                return false;
            }
            case 2: 
            case 3: {
                return true;
            }
            case 0: 
            case 1: {
                return false;
            }
        }
    }

    @Override
    public final boolean isFaceFrameOn() {
        if (this == FACE_FRAME_ON) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isOptionalStep() {
        return false;
    }

    @Override
    public final boolean isOk() {
        if (this == OK) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isShowToast() {
        if (this == SHOW_TOAST) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isFaceFrameOff() {
        if (this == FACE_FRAME_OFF) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isInProgress() {
        // In progress covers SHOW_TOAST and both face frame states; START, OK and END are not in
        // progress.
        switch (ordinal()) {
            default: {
                return false;
            }
            case 1: 
            case 2: 
            case 3: 
        }
        return true;
    }
}
