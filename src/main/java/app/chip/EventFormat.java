package app.chip;

/* SKELETON */
public class EventFormat {
}
