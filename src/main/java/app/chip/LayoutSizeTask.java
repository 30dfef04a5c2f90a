package app.chip;

/* SKELETON */
public class LayoutSizeTask {
}
