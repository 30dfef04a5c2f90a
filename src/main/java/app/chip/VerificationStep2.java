/*
 * Steps of face verification, listed in the order the flow uses them. Three of them make up the
 * face phase, and FACE_FLASH is the only flash step. The isFacePhase and isFlash methods give the
 * same answers as isFaceStep and isFlashStep.
 */
package app.chip;

public enum VerificationStep2 {
    INIT_START,
    INIT_END,
    FACE_FRONT,
    FACE_MUSCLE,
    FACE_FLASH,
    VERIFICATION_START,
    VERIFICATION_WAIT_COMPLETED,
    COMPLETE;

    public final boolean isFaceStep() {
        switch (this) {
            case FACE_FRONT:
            case FACE_MUSCLE:
            case FACE_FLASH:
                return true;
            default:
                return false;
        }
    }

    public final boolean isFlashStep() {
        return this == FACE_FLASH;
    }

    /** Same as {@link #isFaceStep()}. */
    public final boolean isFacePhase() {
        return isFaceStep();
    }

    /** Same as {@link #isFlashStep()}. */
    public final boolean isFlash() {
        return isFlashStep();
    }
}
