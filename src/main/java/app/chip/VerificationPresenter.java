package app.chip;

/* SKELETON */
public class VerificationPresenter {
}
