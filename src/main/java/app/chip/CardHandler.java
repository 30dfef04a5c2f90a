package app.chip;

/* SKELETON */
public class CardHandler {
}
