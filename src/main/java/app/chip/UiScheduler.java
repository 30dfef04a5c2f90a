package app.chip;

/* SKELETON */
public class UiScheduler {
}
