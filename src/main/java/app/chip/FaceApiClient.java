package app.chip;

/* SKELETON */
public class FaceApiClient {
}
