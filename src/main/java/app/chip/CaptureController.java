package app.chip;

/* SKELETON */
public class CaptureController {
}
