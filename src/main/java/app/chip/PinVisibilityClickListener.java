package app.chip;

/* SKELETON */
public class PinVisibilityClickListener {
}
