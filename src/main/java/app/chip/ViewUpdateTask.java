package app.chip;

/* SKELETON */
public class ViewUpdateTask {
}
