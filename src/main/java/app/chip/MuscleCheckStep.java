package app.chip;

/* SKELETON */
public class MuscleCheckStep {
    public VerifyState controller;
    public ActionTask actions;
    public FaceTracker faceTracker;
    public Object stageTimer;

}
