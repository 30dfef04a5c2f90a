package app.chip;

/* SKELETON */
public class CardCaptureFragment {
}
