package app.chip;

/* SKELETON */
public class TaskData {
}
