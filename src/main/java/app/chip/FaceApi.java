package app.chip;

/* SKELETON */
public class FaceApi {
}
