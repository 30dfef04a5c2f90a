package app.chip;

/* SKELETON */
public class FrameHeightAdjuster {
}
