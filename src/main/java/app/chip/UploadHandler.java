package app.chip;

/* SKELETON */
public class UploadHandler {
}
