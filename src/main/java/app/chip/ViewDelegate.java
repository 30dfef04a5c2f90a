package app.chip;

/* SKELETON */
public class ViewDelegate {
}
