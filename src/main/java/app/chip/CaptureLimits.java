package app.chip;

/* SKELETON */
public class CaptureLimits {
}
