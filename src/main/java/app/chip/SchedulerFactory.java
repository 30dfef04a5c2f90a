package app.chip;

/* SKELETON */
public class SchedulerFactory {
}
