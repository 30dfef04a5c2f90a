package app.chip;

/* SKELETON */
public class KeyValueFormatter {
}
