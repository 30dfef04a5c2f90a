package app.chip;

/* SKELETON */
public class LogEvent {
}
