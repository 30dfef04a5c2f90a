package app.chip;

/* SKELETON */
public class EventAttribute {
}
