/*
 * Describes one step of a capture sub-flow: its successor and a set of flags. The default methods
 * are second names for the abstract flags, so implementors only define the abstract ones.
 */
package app.chip;

/**
 * A step of one of the face capture sub-flows (front, facial muscle, flash).
 */
public interface Flow {
    Flow next();

    boolean isEnd();

    boolean isStart();

    boolean isFaceFrame();

    boolean isFaceFrameOn();

    boolean isOptionalStep();

    boolean isOk();

    boolean isShowToast();

    boolean isFaceFrameOff();

    boolean isInProgress();

    /**
     * Each default just returns its paired abstract flag, so overriding the abstract method
     * changes both names.
     */
    default boolean isFrameOn() {
        return isFaceFrameOn();
    }

    default boolean isFrameOff() {
        return isFaceFrameOff();
    }

    /** A step the capture holds for a while (the facial muscle step's WAITING). */
    default boolean needsHold() {
        return isOptionalStep();
    }

    /** The step whose image is uploaded (OK, or SEND in the flash step). */
    default boolean startsUpload() {
        return isOk();
    }

    /** A step that waits for a request to go on instead of going on with the next frame. */
    default boolean autoAdvances() {
        return isInProgress();
    }

    default boolean isLast() {
        return isEnd();
    }

    default boolean showsGuide() {
        return isShowToast();
    }
}
