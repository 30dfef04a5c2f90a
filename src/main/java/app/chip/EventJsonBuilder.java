package app.chip;

/* SKELETON */
public class EventJsonBuilder {
}
