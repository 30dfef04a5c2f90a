package app.chip;

/* SKELETON */
public class TimeoutSource {
}
