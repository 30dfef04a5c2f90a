package app.chip;

/* SKELETON */
public class ResultController {
    public VerificationProgress progress;

}
