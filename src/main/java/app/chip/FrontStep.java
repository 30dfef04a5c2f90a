/*
 * Holds the shared controller, capture actions and face tracker for the front step, and the stage
 * timer it shares with the muscle steps, which reset sets back.
 */
package app.chip;

/** The front face step: checks each frame and takes the front image. */
public class FrontStep {
    public StepController controller;
    public CaptureActions actions;
    public FaceTracker faceChecker;
    public StepTimer stageTimer;

    public FrontStep(StepController controller, CaptureActions actions, FaceTracker faceChecker, StepTimer stageTimer) {
        this.controller = controller;
        this.actions = actions;
        this.faceChecker = faceChecker;
        this.stageTimer = stageTimer;
    }
}
