package app.chip;

/* SKELETON */
public class ViewBounds {
}
