package app.chip;

/* SKELETON */
public enum VerificationFlow {
}
