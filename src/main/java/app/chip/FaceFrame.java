package app.chip;

/* SKELETON */
public class FaceFrame {
}
