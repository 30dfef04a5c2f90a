package app.chip;

/* SKELETON */
public class CaptureHost {
}
