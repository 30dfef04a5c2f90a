package app.chip;

/* SKELETON */
public class CardQualityChecker {
}
