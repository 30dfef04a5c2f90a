package app.chip;

/* SKELETON */
public class EventTracker {
}
