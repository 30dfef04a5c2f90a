package app.chip;

/* SKELETON */
public class CardResponder {
}
