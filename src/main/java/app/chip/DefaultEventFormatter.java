package app.chip;

/* SKELETON */
public class DefaultEventFormatter {
}
