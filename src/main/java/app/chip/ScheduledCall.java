package app.chip;

/* SKELETON */
public class ScheduledCall {
}
