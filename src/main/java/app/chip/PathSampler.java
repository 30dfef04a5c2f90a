package app.chip;

/* SKELETON */
public class PathSampler {
}
