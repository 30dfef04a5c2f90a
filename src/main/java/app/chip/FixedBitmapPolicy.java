package app.chip;

/* SKELETON */
public class FixedBitmapPolicy {
}
