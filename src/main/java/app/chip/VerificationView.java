package app.chip;

/* SKELETON */
public class VerificationView {
}
