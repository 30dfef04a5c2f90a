package app.chip;

/* SKELETON */
public class ReadOutcome {
}
