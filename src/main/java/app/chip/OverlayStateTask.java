package app.chip;

/* SKELETON */
public class OverlayStateTask {
}
