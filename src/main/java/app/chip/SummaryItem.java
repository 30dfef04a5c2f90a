package app.chip;

/* SKELETON */
public class SummaryItem {
}
