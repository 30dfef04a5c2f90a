package app.chip;

/* SKELETON */
public class PreviewListener {
}
