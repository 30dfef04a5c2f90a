package app.chip;

/* SKELETON */
public class VerificationProgress {
}
