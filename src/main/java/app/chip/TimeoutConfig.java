package app.chip;

/* SKELETON */
public class TimeoutConfig {
}
