package app.chip;

/* SKELETON */
public class FaceVerificationPresenter {
}
