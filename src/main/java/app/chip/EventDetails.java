package app.chip;

/* SKELETON */
public class EventDetails {
}
