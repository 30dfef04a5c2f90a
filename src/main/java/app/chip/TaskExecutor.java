package app.chip;

/* SKELETON */
public class TaskExecutor {
}
