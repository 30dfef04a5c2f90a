package app.chip;

/* SKELETON */
public class CardSummary {
}
