package app.chip;

/* SKELETON */
public class FaceVerificationPresenter {
    public Object scheduler;

}
