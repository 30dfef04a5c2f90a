package app.chip;

/* SKELETON */
public class WorkScheduler {
}
