package app.chip;

/* SKELETON */
public class EventParam {
}
