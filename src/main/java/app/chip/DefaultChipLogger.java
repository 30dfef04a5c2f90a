package app.chip;

/* SKELETON */
public class DefaultChipLogger {
}
