package app.chip;

/* SKELETON */
public class FrameProcessor {
}
