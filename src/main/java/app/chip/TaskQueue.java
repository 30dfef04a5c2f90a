package app.chip;

/* SKELETON */
public class TaskQueue {
}
