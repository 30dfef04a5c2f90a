package app.chip;

/* SKELETON */
public class OverlayRectUpdater {
}
