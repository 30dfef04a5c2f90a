/*
 * Holds the shared controller, capture actions and face tracker, with a miss counter that starts
 * at 0.
 */
package app.chip;

/** Counts the frames in a row without a face during the facial muscle step. */
public class FrameOutWatcher {
    public StepController controller;
    public CaptureActions actions;
    public FaceTracker faceTracker;
    public int missCount;

    public FrameOutWatcher(StepController controller, CaptureActions actions, FaceTracker faceTracker) {
        this.controller = controller;
        this.actions = actions;
        this.faceTracker = faceTracker;
    }
}
