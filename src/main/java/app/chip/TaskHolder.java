package app.chip;

/* SKELETON */
public class TaskHolder {
}
