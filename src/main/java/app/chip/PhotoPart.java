package app.chip;

/* SKELETON */
public class PhotoPart {
}
