package app.chip;

/* SKELETON */
public class CardEvent {
}
