package app.chip;

/* SKELETON */
public class CardDetailsResult {
}
