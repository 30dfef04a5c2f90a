package app.chip;

/* SKELETON */
public class HistoryRecord {
}
