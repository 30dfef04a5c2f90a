package app.chip;

/* SKELETON */
public class EventParameter {
}
