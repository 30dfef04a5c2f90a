package app.chip;

/* SKELETON */
public class VerificationHost {
}
