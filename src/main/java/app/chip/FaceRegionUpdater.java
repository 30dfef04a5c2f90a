/*
 * Holds the shared controller, capture actions and face tracker that the face-region update works
 * with.
 */
package app.chip;

/** Keeps the tracked face rectangle up to date from each scaled frame. */
public class FaceRegionUpdater {
    public StepController controller;
    public CaptureActions actions;
    public FaceTracker faceTracker;

    public FaceRegionUpdater(StepController controller, CaptureActions actions, FaceTracker faceTracker) {
        this.controller = controller;
        this.actions = actions;
        this.faceTracker = faceTracker;
    }
}
