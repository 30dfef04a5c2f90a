package app.chip;

/* SKELETON */
public class EventTracker {
    public Object scheduler;

}
