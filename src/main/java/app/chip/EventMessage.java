package app.chip;

/* SKELETON */
public class EventMessage {
}
