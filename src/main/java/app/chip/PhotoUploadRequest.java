package app.chip;

/* SKELETON */
public class PhotoUploadRequest {
}
