package app.chip;

/* SKELETON */
public class UploadEntry {
}
