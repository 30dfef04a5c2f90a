package app.chip;

/* SKELETON */
public class VerifyPresenter {
}
