package app.chip;

/* SKELETON */
public class SchedulerHolder {
}
