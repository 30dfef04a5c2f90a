package app.chip;

/* SKELETON */
public class CardCaptureTask {
}
