package app.chip;

/* SKELETON */
public class CapturePresenter {
}
