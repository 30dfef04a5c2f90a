package app.chip;

/* SKELETON */
public class FrameData {
}
