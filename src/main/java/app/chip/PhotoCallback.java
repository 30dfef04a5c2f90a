package app.chip;

/* SKELETON */
public class PhotoCallback {
}
