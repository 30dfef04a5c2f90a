package app.chip;

/* SKELETON */
public class TimeoutChecker {
}
