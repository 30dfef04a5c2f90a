package app.chip;

/* SKELETON */
public class PhotoError {
}
