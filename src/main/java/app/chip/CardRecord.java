package app.chip;

/* SKELETON */
public class CardRecord {
}
