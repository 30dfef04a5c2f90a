package app.chip;

/* SKELETON */
public class VerificationSession {
}
