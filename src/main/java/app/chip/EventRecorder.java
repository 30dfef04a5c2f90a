package app.chip;

/* SKELETON */
public class EventRecorder {
}
