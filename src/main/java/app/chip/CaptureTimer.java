package app.chip;

/* SKELETON */
public class CaptureTimer {
}
