package app.chip;

/* SKELETON */
public class LabeledEntry {
}
