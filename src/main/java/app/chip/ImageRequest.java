package app.chip;

/* SKELETON */
public class ImageRequest {
}
