package app.chip;

/* SKELETON */
public class CardState {
}
