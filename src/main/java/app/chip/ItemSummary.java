package app.chip;

/* SKELETON */
public class ItemSummary {
}
