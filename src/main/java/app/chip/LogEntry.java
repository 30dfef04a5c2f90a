package app.chip;

/* SKELETON */
public class LogEntry {
}
