package app.chip;

/* SKELETON */
public class EventBus {
}
