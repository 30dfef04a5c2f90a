package app.chip;

/* SKELETON */
public class FrameOutWatcher {
}
