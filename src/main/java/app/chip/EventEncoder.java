package app.chip;

/* SKELETON */
public class EventEncoder {
}
