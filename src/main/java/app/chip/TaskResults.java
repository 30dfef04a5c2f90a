package app.chip;

/* SKELETON */
public class TaskResults {
}
