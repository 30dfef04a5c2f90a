package app.chip;

/* SKELETON */
public class TaskResult {
}
