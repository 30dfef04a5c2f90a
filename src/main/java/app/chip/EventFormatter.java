package app.chip;

/* SKELETON */
public class EventFormatter {
}
