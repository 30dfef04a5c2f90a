package app.chip;

/* SKELETON */
public class TimeoutPolicy {
}
