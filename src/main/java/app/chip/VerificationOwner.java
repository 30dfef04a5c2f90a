package app.chip;

/* SKELETON */
public class VerificationOwner {
}
