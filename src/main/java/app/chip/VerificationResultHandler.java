package app.chip;

/* SKELETON */
public class VerificationResultHandler {
}
