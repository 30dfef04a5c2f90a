package app.chip;

/* SKELETON */
public class ImageUploader {
}
