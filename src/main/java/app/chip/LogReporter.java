package app.chip;

/* SKELETON */
public class LogReporter {
}
