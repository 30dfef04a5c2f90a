package app.chip;

/* SKELETON */
public class ImageLoaderOptions {
}
