package app.chip;

/* SKELETON */
public class LayoutState {
}
