package app.chip;

/* SKELETON */
public class LayoutState {
    public LayoutState viewHeight;

}
