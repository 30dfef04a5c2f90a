package app.chip;

/* SKELETON */
public class FrontCardTracker {
}
