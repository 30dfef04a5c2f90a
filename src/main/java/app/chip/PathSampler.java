package app.chip;

/* SKELETON */
public class PathSampler {
    public static ThreadLocal<PathMeasure> measureCache;

}
