package app.chip;

/* SKELETON */
public class PhotoUploadRequest {
    public Object parts;

}
