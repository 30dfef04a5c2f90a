package app.chip;

/* SKELETON */
public class PointerTracker {
}
