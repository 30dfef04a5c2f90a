package app.chip;

/* SKELETON */
public class VerificationState2 {
}
