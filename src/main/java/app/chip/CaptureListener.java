package app.chip;

/* SKELETON */
public interface CaptureListener {
}
