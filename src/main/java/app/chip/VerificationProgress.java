package app.chip;

/* SKELETON */
public class VerificationProgress {
    public VerificationProgress initStep;

}
