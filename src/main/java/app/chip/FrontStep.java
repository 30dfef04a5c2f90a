package app.chip;

/* SKELETON */
public class FrontStep {
    public VerifyState controller;
    public ActionTask actions;
    public Object faceChecker;
    public Object stageTimer;

}
