package app.chip;

/* SKELETON */
public enum SectionRanges {
}
