package app.chip;

/* SKELETON */
public class FrameOutWatcher {
    public StepController controller;
    public ActionTask actions;
    public FaceTracker faceTracker;
    public int missCount;

}
