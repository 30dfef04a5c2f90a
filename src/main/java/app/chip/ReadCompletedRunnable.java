package app.chip;

/* SKELETON */
public class ReadCompletedRunnable {
}
