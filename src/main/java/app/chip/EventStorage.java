package app.chip;

/* SKELETON */
public class EventStorage {
}
