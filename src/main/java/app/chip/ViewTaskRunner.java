package app.chip;

/* SKELETON */
public class ViewTaskRunner {
}
