package app.chip;

/* SKELETON */
public class FrameRect {
}
