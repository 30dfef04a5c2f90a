package app.chip;

/* SKELETON */
public class DocumentVerificationPresenter {
}
