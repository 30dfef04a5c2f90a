package app.chip;

/* SKELETON */
public class EventParams {
}
