package app.chip;

/* SKELETON */
public class RectUpdater {
}
