package app.chip;

/* SKELETON */
public class TimeoutRunnable {
}
