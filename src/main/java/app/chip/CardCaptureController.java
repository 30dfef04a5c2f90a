package app.chip;

/* SKELETON */
public class CardCaptureController {
}
