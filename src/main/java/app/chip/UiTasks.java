package app.chip;

/* SKELETON */
public class UiTasks {
}
