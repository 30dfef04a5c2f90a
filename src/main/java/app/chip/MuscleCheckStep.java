/*
 * Mutable holder that links the facial muscle step to its step controller, capture actions, face
 * tracker and stage timer; it stores the four references as given and adds no behaviour.
 */
package app.chip;

/** The facial muscle step: follows the face's landmarks for the expected movement. */
public class MuscleCheckStep {
    public StepController controller;
    public CaptureActions actions;
    public FaceTracker faceTracker;
    public StepTimer stageTimer;

    public MuscleCheckStep(StepController controller, CaptureActions actions, FaceTracker faceTracker, StepTimer stageTimer) {
        this.controller = controller;
        this.actions = actions;
        this.faceTracker = faceTracker;
        this.stageTimer = stageTimer;
    }
}
