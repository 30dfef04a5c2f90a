package app.chip;

/* SKELETON */
public class EventRecord {
}
