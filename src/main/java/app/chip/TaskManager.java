package app.chip;

/* SKELETON */
public class TaskManager {
}
