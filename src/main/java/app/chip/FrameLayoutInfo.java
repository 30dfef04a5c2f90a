package app.chip;

/* SKELETON */
public class FrameLayoutInfo {
}
