package app.chip;

/* SKELETON */
public class CardTaskHandler {
}
