package app.chip;

/* SKELETON */
public class FaceFrameMarginUpdater {
}
