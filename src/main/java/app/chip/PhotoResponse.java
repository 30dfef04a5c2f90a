package app.chip;

/* SKELETON */
public class PhotoResponse {
}
