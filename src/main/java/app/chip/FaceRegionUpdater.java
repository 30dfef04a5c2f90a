package app.chip;

/* SKELETON */
public class FaceRegionUpdater {
}
