package app.chip;

/* SKELETON */
public class ImageUpdater {
}
