/*
 * Keeps the shared controller, actions and face tracker for the flash step, plus the counter it
 * shares with FlashSequencer and a completion flag of its own.
 */
package app.chip;

/** The flash step: checks the face, then takes one image per flash colour. */
public class FlashStep {
    public StepController controller;
    public CaptureActions actions;
    public FaceTracker faceChecker;
    public FlashCounter counter;
    public FlashColors colors;
    public FlashCompletion completion = new FlashCompletion();

    public FlashStep(StepController controller, CaptureActions actions, FaceTracker faceChecker, FlashCounter counter,
            FlashColors colors) {
        this.controller = controller;
        this.actions = actions;
        this.faceChecker = faceChecker;
        this.counter = counter;
        this.colors = colors;
    }
}
