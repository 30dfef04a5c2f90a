package app.chip;

/* SKELETON */
public class Reporter {
}
