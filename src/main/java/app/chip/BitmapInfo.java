package app.chip;

/* SKELETON */
public class BitmapInfo {
}
