package app.chip;

/* SKELETON */
public class TaskStep {
}
