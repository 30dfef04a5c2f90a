package app.chip;

/* SKELETON */
public class FlashStep {
    public VerifyState controller;
    public ActionTask actions;
    public Object faceChecker;
    public Object counter;
    public Object colors;
    public Object completion;

}
