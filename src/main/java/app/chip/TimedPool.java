package app.chip;

/* SKELETON */
public class TimedPool {
}
