package app.chip;

/* SKELETON */
public enum VerifyPhase {
}
