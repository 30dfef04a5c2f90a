package app.chip;

/* SKELETON */
public class FrameUpdate {
}
