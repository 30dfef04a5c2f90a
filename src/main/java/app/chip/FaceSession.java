package app.chip;

/* SKELETON */
public class FaceSession {
}
