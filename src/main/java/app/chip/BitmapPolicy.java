package app.chip;

/* SKELETON */
public class BitmapPolicy {
}
