package app.chip;

/* SKELETON */
public class ResultRunnable {
}
