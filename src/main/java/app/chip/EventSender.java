package app.chip;

/* SKELETON */
public class EventSender {
}
