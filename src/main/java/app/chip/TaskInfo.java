package app.chip;

/* SKELETON */
public class TaskInfo {
}
