package app.chip;

/* SKELETON */
public class PinVisibilityToggleListener {
}
