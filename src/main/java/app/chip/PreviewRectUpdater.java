package app.chip;

/* SKELETON */
public class PreviewRectUpdater {
}
