package app.chip;

/* SKELETON */
public class LimitedBitmapPolicy {
}
