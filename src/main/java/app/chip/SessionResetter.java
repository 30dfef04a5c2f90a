package app.chip;

/* SKELETON */
public class SessionResetter {
    public StepController controller;
    public ActionTask actions;
    public ActionTask scoreHolder;
    public FaceTracker faceTracker;
    public StepTimer timer;

}
