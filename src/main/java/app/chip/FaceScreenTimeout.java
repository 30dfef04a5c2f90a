/*
 * Pairs the session's shared step controller with the timeout checker that
 * FaceCaptureComponents.start starts.
 */
package app.chip;

/** The face screen's timeout: the step controller (primary) and the timeout checker (secondary). */
public final class FaceScreenTimeout {
    public StepController primary;
    public TimeoutChecker secondary;

    public FaceScreenTimeout(StepController primary, TimeoutChecker secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
