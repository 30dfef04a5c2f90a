package app.chip;

/* SKELETON */
public class TaskRunner {
}
