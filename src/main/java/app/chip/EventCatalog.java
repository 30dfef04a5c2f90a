package app.chip;

/* SKELETON */
public class EventCatalog {
}
