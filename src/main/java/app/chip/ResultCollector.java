package app.chip;

/* SKELETON */
public class ResultCollector {
    public StepController controller;
    public ActionTask actions;
    public ActionTask scoreHolder;
    public VerificationResult result;

}
