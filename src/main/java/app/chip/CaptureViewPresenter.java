package app.chip;

/* SKELETON */
public class CaptureViewPresenter {
}
