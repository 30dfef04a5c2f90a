package app.chip;

/* SKELETON */
public enum CardSampleType {
}
