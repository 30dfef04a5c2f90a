package app.chip;

/* SKELETON */
public class QueuedTaskRunner {
}
