package app.chip;

/* SKELETON */
public class CaptureSizeSelector {
}
