package app.chip;

/* SKELETON */
public class Scheduler {
}
