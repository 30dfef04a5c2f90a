package app.chip;

/* SKELETON */
public class UploadSide {
}
