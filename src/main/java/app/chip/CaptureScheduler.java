package app.chip;

/* SKELETON */
public class CaptureScheduler {
}
