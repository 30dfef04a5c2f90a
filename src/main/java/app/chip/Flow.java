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
}
