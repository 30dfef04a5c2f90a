package app.chip;

/* SKELETON */
public class VerificationResult {
}
