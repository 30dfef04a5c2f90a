package app.chip;

/**
 * Steps of the capture flow.
 */
public enum CaptureFlowState implements Flow {
    /** Initial state. */
    START,
    /** Animation playback state. */
    ANIMATION,
    /** Toast display state. */
    SHOW_TOAST,
    /** Face frame turned off. */
    FACE_FRAME_OFF,
    /** Face frame turned on. */
    FACE_FRAME_ON,
    /** Flash starting phase. */
    FLASH_START,
    /** Cyan frame phase. */
    FRAME_CYAN,
    /** Black frame phase. */
    FRAME_BLACK,
    /** Random color frame phase. */
    FRAME_RANDOM,
    /** Flash ending phase. */
    FLASH_END,
    /** Data transmission state. */
    SEND,
    /** Terminal state. */
    END;

    /**
     * Determines the next state in the flow.
     *
     * <p>Progresses through: START → ANIMATION → SHOW_TOAST → FACE_FRAME_OFF, and
     * FACE_FRAME_ON → FLASH_START → FRAME_CYAN → FRAME_BLACK → FRAME_RANDOM → FLASH_END → SEND → END.</p>
     *
     * @return the subsequent state, or this state itself for FACE_FRAME_OFF and END
     */
    @Override
    public Flow next() {
        switch (this) {
            case START:
                return ANIMATION;
            case ANIMATION:
                return SHOW_TOAST;
            case SHOW_TOAST:
                return FACE_FRAME_OFF;
            // FACE_FRAME_OFF returns itself, so the flow waits here until something outside
            // nextState moves it to FACE_FRAME_ON.
            case FACE_FRAME_OFF:
                return this;
            case FACE_FRAME_ON:
                return FLASH_START;
            case FLASH_START:
                return FRAME_CYAN;
            case FRAME_CYAN:
                return FRAME_BLACK;
            case FRAME_BLACK:
                return FRAME_RANDOM;
            case FRAME_RANDOM:
                return FLASH_END;
            case FLASH_END:
                return SEND;
            case SEND:
                return END;
            case END:
                return this;
            // Not reachable while every constant has a case; a new constant without a case throws
            // here.
            default:
                throw new IllegalArgumentException("Unknown flow = " + this);
        }
    }

    /**
     * Returns true if this state is the terminal end state.
     *
     * @return true only when this state is END
     */
    @Override
    public boolean isEnd() {
        return this == END;
    }

    /**
     * Returns true if this state is the animation playback state.
     *
     * @return true only when this state is ANIMATION
     */
    @Override
    public boolean isStart() {
        return this == ANIMATION;
    }

    /**
     * Returns true for the frame states.
     *
     * @return true when state is FACE_FRAME_OFF, FACE_FRAME_ON, FRAME_CYAN,
     *         FRAME_BLACK, FRAME_RANDOM, or FLASH_END
     */
    @Override
    public boolean isFaceFrame() {
        // FLASH_START is not a frame state, although it sits between frame states in the order.
        switch (this) {
            case FACE_FRAME_OFF:
            case FACE_FRAME_ON:
            case FRAME_CYAN:
            case FRAME_BLACK:
            case FRAME_RANDOM:
            case FLASH_END:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true if the face frame is turned on.
     *
     * @return true only when this state is FACE_FRAME_ON
     */
    @Override
    public boolean isFaceFrameOn() {
        return this == FACE_FRAME_ON;
    }

    /**
     * Returns true if this state is the data transmission state.
     *
     * @return true only when this state is SEND
     */
    @Override
    public boolean isOk() {
        return this == SEND;
    }

    /**
     * Returns true if this state shows a toast.
     *
     * @return true only when this state is SHOW_TOAST
     */
    @Override
    public boolean isShowToast() {
        return this == SHOW_TOAST;
    }

    /**
     * Returns true if the face frame is turned off.
     *
     * @return true only when this state is FACE_FRAME_OFF
     */
    @Override
    public boolean isFaceFrameOff() {
        return this == FACE_FRAME_OFF;
    }

    /**
     * Returns true for the states from SHOW_TOAST through FRAME_RANDOM.
     *
     * @return true when state is SHOW_TOAST through FRAME_RANDOM
     */
    @Override
    public boolean isInProgress() {
        // Unlike isFrameState, this includes SHOW_TOAST and FLASH_START and leaves out FLASH_END.
        switch (this) {
            case SHOW_TOAST:
            case FACE_FRAME_OFF:
            case FACE_FRAME_ON:
            case FLASH_START:
            case FRAME_CYAN:
            case FRAME_BLACK:
            case FRAME_RANDOM:
                return true;
            default:
                return false;
        }
    }

    /**
     * Always returns false.
     *
     * @return always false
     */
    @Override
    public boolean isOptionalStep() {
        return false;
    }
}
