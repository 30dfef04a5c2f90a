package app.chip;

/* SKELETON */
public class PresenterCallback {
}
