package app.chip;

/* SKELETON */
public class FaceConfig {
}
