package app.chip;

/* SKELETON */
public class ImageLogger {
}
