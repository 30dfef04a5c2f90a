package app.chip;

/* SKELETON */
public class ReadSummary {
}
