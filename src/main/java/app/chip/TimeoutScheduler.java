package app.chip;

/* SKELETON */
public class TimeoutScheduler {
}
