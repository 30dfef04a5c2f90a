package app.chip;

/* SKELETON */
public class TaskListener {
}
