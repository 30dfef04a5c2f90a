package app.chip;

/* SKELETON */
public class RestartRunnable {
}
