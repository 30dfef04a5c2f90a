package app.chip;

/* SKELETON */
public class UploadChannel {
}
