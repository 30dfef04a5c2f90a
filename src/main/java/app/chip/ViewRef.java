package app.chip;

/* SKELETON */
public class ViewRef {
}
