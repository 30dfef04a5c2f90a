package app.chip;

/* SKELETON */
public class TimeSource {
}
