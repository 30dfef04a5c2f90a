package app.chip;

/* SKELETON */
public class VerificationResultImpl {
}
