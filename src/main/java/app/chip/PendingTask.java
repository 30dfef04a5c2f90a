package app.chip;

/* SKELETON */
public class PendingTask {
}
