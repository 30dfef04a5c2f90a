package app.chip;

/* SKELETON */
public class TaskSource {
}
