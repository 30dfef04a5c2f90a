package app.chip;

/* SKELETON */
public class VerificationPoller {
}
