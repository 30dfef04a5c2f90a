package app.chip;

/* SKELETON */
public class UploadApi {
}
